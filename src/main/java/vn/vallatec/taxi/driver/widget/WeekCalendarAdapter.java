/*
 * Pages through past weeks: a ViewPager of 100 pages, each a row of five Monday-to-Sunday weeks,
 * with the newest cell of page 99 holding the current week. Each page is a fresh WeekCalendarView
 * that computes its weeks on creation, tags each cell and highlights the cell whose tag equals
 * selectDate. The selection string and selected cell view live on the adapter, so all pages share
 * them. A click moves the highlight and reports the cell's week-of-year number through
 * OnWeekCalendarClick.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class WeekCalendarAdapter extends PagerAdapter {

    /**
     * Resource id of the theme's selectableItemBackground, resolved once; unselected cells are
     * reset to it, while the selected one gets gray_30.
     */
    private final int backgroundDefault;
    /**
     * Today's week-of-year, counted with Monday as first day like the cells; populate compares
     * against it to pick the initial selection.
     */
    private final int currentWeek;
    /**
     * Tag of the selected cell, shared by all pages; empty until populate auto-selects the current
     * week or a cell is clicked.
     */
    private String selectDate;
    /**
     * Currently highlighted cell, possibly on another page; onClick resets its background before
     * highlighting the new one.
     */
    private View selectItem;
    private final OnWeekCalendarClick onWeekCalendarClick;

    public WeekCalendarAdapter(Context context, OnWeekCalendarClick onWeekCalendarClick) {
        this.onWeekCalendarClick = onWeekCalendarClick;
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        backgroundDefault = typedValue.resourceId;
        Calendar now = Calendar.getInstance();
        now.setFirstDayOfWeek(Calendar.MONDAY);
        currentWeek = now.get(Calendar.WEEK_OF_YEAR);
    }

    @Override
    public int getCount() {
        // Positions 0 to 99: position 99 ends at the current week and each lower position goes
        // five weeks further back, 500 weeks in all.
        return 100;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, re-running populate and
        // redrawing the highlight from selectDate.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new holder per page; the inflated root view is the page key, which is why
        // isViewFromObject compares by identity and destroyItem casts the key back to View.
        WeekCalendarView weekCalendarView = new WeekCalendarView(container.getContext(), container, onWeekCalendarClick);
        weekCalendarView.populate(position);
        container.addView(weekCalendarView.getView());
        return weekCalendarView.getView();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Holder for one page: five clickable cells, each with a month label and a day range, filled
     * by populate from cell 5 (newest) back to cell 1.
     */
    public class WeekCalendarView implements View.OnClickListener {

        public LinearLayout weekLayout1, weekLayout2, weekLayout3, weekLayout4, weekLayout5;
        public TextView monthText1, monthText2, monthText3, monthText4, monthText5;
        public TextView dateText1, dateText2, dateText3, dateText4, dateText5;
        public View rootView;
        /**
         * Week numbers in computed order, newest first: index 0 is cell 5, index 4 is cell 1.
         * instantiateItem calls populate once per new holder, so it holds five entries.
         */
        private final ArrayList<Integer> weeks = new ArrayList<>();
        private final OnWeekCalendarClick onWeekCalendarClick;

        public WeekCalendarView(Context context, ViewGroup parent, OnWeekCalendarClick onWeekCalendarClick) {
            this.onWeekCalendarClick = onWeekCalendarClick;
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_week_calendar_item, parent, false);
            weekLayout1 = rootView.findViewById(R.id.ll1);
            weekLayout1.setOnClickListener(this);
            weekLayout2 = rootView.findViewById(R.id.ll2);
            weekLayout2.setOnClickListener(this);
            weekLayout3 = rootView.findViewById(R.id.ll3);
            weekLayout3.setOnClickListener(this);
            weekLayout4 = rootView.findViewById(R.id.ll4);
            weekLayout4.setOnClickListener(this);
            weekLayout5 = rootView.findViewById(R.id.ll5);
            weekLayout5.setOnClickListener(this);

            monthText1 = rootView.findViewById(R.id.tvMonth1);
            monthText2 = rootView.findViewById(R.id.tvMonth2);
            monthText3 = rootView.findViewById(R.id.tvMonth3);
            monthText4 = rootView.findViewById(R.id.tvMonth4);
            monthText5 = rootView.findViewById(R.id.tvMonth5);

            dateText1 = rootView.findViewById(R.id.tvDate1);
            dateText2 = rootView.findViewById(R.id.tvDate2);
            dateText3 = rootView.findViewById(R.id.tvDate3);
            dateText4 = rootView.findViewById(R.id.tvDate4);
            dateText5 = rootView.findViewById(R.id.tvDate5);
        }

        /**
         * Works from today each time rather than stored dates; every cell is first reset to the
         * default background so only a matching tag ends up highlighted.
         */
        public void populate(int position) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.clear(Calendar.MINUTE);
            mCalendar.clear(Calendar.SECOND);
            mCalendar.clear(Calendar.MILLISECOND);
            mCalendar.setFirstDayOfWeek(Calendar.MONDAY);

            weekLayout1.setBackgroundResource(backgroundDefault);
            weekLayout2.setBackgroundResource(backgroundDefault);
            weekLayout3.setBackgroundResource(backgroundDefault);
            weekLayout4.setBackgroundResource(backgroundDefault);
            weekLayout5.setBackgroundResource(backgroundDefault);

            // Steps back five weeks per page after this one: position 99 moves 0 weeks, 98 moves
            // -(100 - 98 - 1) * 5 = -5, position 0 moves -495.
            mCalendar.add(Calendar.WEEK_OF_YEAR, -(100 - position - 1) * 5);
            // With Monday as first day of week, this lands on the Monday of the week reached.
            mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            int date = mCalendar.get(Calendar.DATE);
            // The month is read on Thursday, so a week split across months is labelled with the
            // month holding at least four of its days; three more days reach Sunday. Monday 29 to
            // Sunday 4 with Thursday on 1 February shows "29 - 4" and T2.
            mCalendar.add(Calendar.DATE, 3);
            int month = mCalendar.get(Calendar.MONTH) + 1;
            mCalendar.add(Calendar.DATE, 3);
            int lastDate = mCalendar.get(Calendar.DATE);

            String fd5 = date + " - " + lastDate;
            dateText5.setText(fd5);
            // The tag "year|month|first - last" identifies a cell's selection across pages and
            // rebuilds.
            String td5 = mCalendar.get(Calendar.YEAR) + "|" + month + "|" + fd5;
            // The year in the tag is Sunday's, where the calendar now stands, while the month is
            // Thursday's.
            weekLayout5.setTag(td5);
            // Only while nothing is selected, and only the newest cell of a page is checked
            // against today's week number; the listener hears of that week at once, without a
            // click.
            if (StringUtils.isEmpty(selectDate) && currentWeek == mCalendar.get(Calendar.WEEK_OF_YEAR)) {
                selectDate = td5;
                if (onWeekCalendarClick != null) {
                    onWeekCalendarClick.onWeekCalendarClick(mCalendar.get(Calendar.WEEK_OF_YEAR));
                }
            }
            // Highlights this cell whether the selection came from the auto-select above or from
            // an earlier click on any page.
            if (td5.equals(selectDate)) {
                weekLayout5.setBackgroundResource(R.color.gray_30);
                selectItem = weekLayout5;
            }
            // Read at Sunday, which with a Monday week start lies in the same week as the cell's
            // Monday.
            weeks.add(mCalendar.get(Calendar.WEEK_OF_YEAR));
            monthText5.setText("T" + month);

            // From Sunday, one week back and then Monday gives the previous week's Monday; the
            // following cells repeat these steps, ending at cell 1 as the oldest.
            mCalendar.add(Calendar.WEEK_OF_YEAR, -1);
            mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            date = mCalendar.get(Calendar.DATE);
            mCalendar.add(Calendar.DATE, 3);
            month = mCalendar.get(Calendar.MONTH) + 1;
            mCalendar.add(Calendar.DATE, 3);
            lastDate = mCalendar.get(Calendar.DATE);
            String fd4 = date + " - " + lastDate;
            dateText4.setText(fd4);
            String td4 = mCalendar.get(Calendar.YEAR) + "|" + month + "|" + fd4;
            weekLayout4.setTag(td4);

            if (td4.equals(selectDate)) {
                weekLayout4.setBackgroundResource(R.color.gray_30);
                selectItem = weekLayout4;
            }
            weeks.add(mCalendar.get(Calendar.WEEK_OF_YEAR));
            monthText4.setText("T" + month);

            mCalendar.add(Calendar.WEEK_OF_YEAR, -1);
            mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            date = mCalendar.get(Calendar.DATE);
            mCalendar.add(Calendar.DATE, 3);
            month = mCalendar.get(Calendar.MONTH) + 1;
            mCalendar.add(Calendar.DATE, 3);
            lastDate = mCalendar.get(Calendar.DATE);
            String fd3 = date + " - " + lastDate;
            dateText3.setText(fd3);
            String td3 = mCalendar.get(Calendar.YEAR) + "|" + month + "|" + fd3;
            weekLayout3.setTag(td3);
            if (td3.equals(selectDate)) {
                weekLayout3.setBackgroundResource(R.color.gray_30);
                selectItem = weekLayout3;
            }
            weeks.add(mCalendar.get(Calendar.WEEK_OF_YEAR));
            monthText3.setText("T" + month);

            mCalendar.add(Calendar.WEEK_OF_YEAR, -1);
            mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            date = mCalendar.get(Calendar.DATE);
            mCalendar.add(Calendar.DATE, 3);
            month = mCalendar.get(Calendar.MONTH) + 1;
            mCalendar.add(Calendar.DATE, 3);
            lastDate = mCalendar.get(Calendar.DATE);
            String fd2 = date + " - " + lastDate;
            dateText2.setText(fd2);
            String td2 = mCalendar.get(Calendar.YEAR) + "|" + month + "|" + fd2;
            weekLayout2.setTag(td2);
            if (td2.equals(selectDate)) {
                weekLayout2.setBackgroundResource(R.color.gray_30);
                selectItem = weekLayout2;
            }
            weeks.add(mCalendar.get(Calendar.WEEK_OF_YEAR));
            monthText2.setText("T" + month);

            mCalendar.add(Calendar.WEEK_OF_YEAR, -1);
            mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            date = mCalendar.get(Calendar.DATE);
            mCalendar.add(Calendar.DATE, 3);
            month = mCalendar.get(Calendar.MONTH) + 1;
            mCalendar.add(Calendar.DATE, 3);
            lastDate = mCalendar.get(Calendar.DATE);
            String fd1 = date + " - " + lastDate;
            dateText1.setText(fd1);
            String td1 = mCalendar.get(Calendar.YEAR) + "|" + month + "|" + fd1;
            weekLayout1.setTag(td1);
            if (td1.equals(selectDate)) {
                weekLayout1.setBackgroundResource(R.color.gray_30);
                selectItem = weekLayout1;
            }
            weeks.add(mCalendar.get(Calendar.WEEK_OF_YEAR));
            monthText1.setText("T" + month);
        }

        public View getView() {
            return rootView;
        }

        @Override
        public void onClick(View v) {
            // The previous cell may sit on another page; its background is reset before this one
            // is highlighted.
            if (selectItem != null) {
                selectItem.setBackgroundResource(backgroundDefault);
            }
            selectItem = v;
            selectItem.setBackgroundResource(R.color.gray_30);
            // Storing the clicked tag makes rebuilt pages highlight this cell again in populate.
            selectDate = (String) v.getTag();
            // weeks was filled newest first, so cell 1 maps to index 4 and cell 5 to index 0.
            switch (v.getId()) {
                case R.id.ll1:
                    if (onWeekCalendarClick != null) {
                        onWeekCalendarClick.onWeekCalendarClick(weeks.get(4));
                    }
                    break;
                case R.id.ll2:
                    if (onWeekCalendarClick != null) {
                        onWeekCalendarClick.onWeekCalendarClick(weeks.get(3));
                    }
                    break;
                case R.id.ll3:
                    if (onWeekCalendarClick != null) {
                        onWeekCalendarClick.onWeekCalendarClick(weeks.get(2));
                    }
                    break;
                case R.id.ll4:
                    if (onWeekCalendarClick != null) {
                        onWeekCalendarClick.onWeekCalendarClick(weeks.get(1));
                    }
                    break;
                case R.id.ll5:
                    if (onWeekCalendarClick != null) {
                        onWeekCalendarClick.onWeekCalendarClick(weeks.get(0));
                    }
                    break;
            }

        }
    }

    /**
     * Receives the week-of-year number of the chosen week, counted with Monday as the first day.
     */
    public interface OnWeekCalendarClick {
        void onWeekCalendarClick(int week);
    }

}
