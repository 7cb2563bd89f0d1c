// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview): no package registry
// serves 1.x (it is on JitPack only); the served com.kizitonwose.calendar 2.x has another package and
// API (no DayOwner, DayBinder). Only the members the history and statistics screens call are here.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A list of months, one item per month from setup's start to end month. Each month shows its
 * weeks as rows of seven square day cells starting on the given first day of the week; the first
 * row is filled with days of the previous month and the last row with days of the next month.
 * Every cell is inflated from the layout set with the cv_dayViewResource attribute, wrapped by the
 * DayBinder's create, and filled by its bind. The month scroll listener gets the first visible
 * month whenever that changes. Layout attributes (declared in values/attrs_calendarview.xml):
 * cv_dayViewResource, cv_orientation (horizontal | vertical, default vertical) and cv_scrollMode
 * (continuous | paged, default continuous).
 */
public class CalendarView extends RecyclerView {
    private static final int ORIENTATION_HORIZONTAL = 0;
    private static final int SCROLL_MODE_PAGED = 1;
    private static final Object PAYLOAD_REBIND = new Object();

    private int dayViewResource;
    private int orientation = LinearLayoutManager.VERTICAL;
    private boolean paged;

    private DayBinder<ViewContainer> dayBinder;
    private Function1<? super CalendarMonth, Unit> monthScrollListener;
    private final List<CalendarMonth> months = new ArrayList<>();
    private final MonthAdapter monthAdapter = new MonthAdapter();
    private PagerSnapHelper snapHelper;
    private int notifiedPosition = NO_POSITION;

    public CalendarView(@NonNull Context context) {
        super(context);
    }

    public CalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CalendarView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * The attributes are the app's own (res-auto), looked up by name.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        dayViewResource = readAttribute(context, attrs, "cv_dayViewResource", true, 0);
        orientation = readAttribute(context, attrs, "cv_orientation", false, 1) == ORIENTATION_HORIZONTAL
                ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        paged = readAttribute(context, attrs, "cv_scrollMode", false, 0) == SCROLL_MODE_PAGED;
    }

    private static int readAttribute(Context context, AttributeSet attrs, String name, boolean reference, int def) {
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrId == 0) {
            return def;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
        try {
            return reference ? a.getResourceId(0, def) : a.getInt(0, def);
        } finally {
            a.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    public void setDayBinder(DayBinder<? extends ViewContainer> dayBinder) {
        this.dayBinder = (DayBinder<ViewContainer>) dayBinder;
        // Cells made for another binder hold that binder's containers, so all are made again.
        if (getAdapter() != null) {
            setAdapter(monthAdapter);
        }
    }

    public void setMonthScrollListener(Function1<? super CalendarMonth, Unit> listener) {
        this.monthScrollListener = listener;
    }

    /**
     * Shows the months from startMonth to endMonth, both included, with weeks starting on
     * firstDayOfWeek.
     */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        months.clear();
        for (YearMonth ym = startMonth; !ym.isAfter(endMonth); ym = ym.plusMonths(1)) {
            months.add(buildMonth(ym, firstDayOfWeek));
        }
        notifiedPosition = NO_POSITION;
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        if (paged && snapHelper == null) {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(this);
        }
        setAdapter(monthAdapter);
    }

    private static CalendarMonth buildMonth(YearMonth ym, DayOfWeek firstDayOfWeek) {
        LocalDate first = ym.atDay(1);
        LocalDate last = ym.atEndOfMonth();
        int lead = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        LocalDate date = first.minusDays(lead);
        List<List<CalendarDay>> weeks = new ArrayList<>();
        while (!date.isAfter(last)) {
            List<CalendarDay> week = new ArrayList<>(7);
            for (int i = 0; i < 7; i++) {
                YearMonth owner = YearMonth.from(date);
                DayOwner dayOwner = owner.isBefore(ym) ? DayOwner.PREVIOUS_MONTH
                        : owner.isAfter(ym) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                week.add(new CalendarDay(date, dayOwner));
                date = date.plusDays(1);
            }
            weeks.add(week);
        }
        return new CalendarMonth(ym, weeks);
    }

    /**
     * Scrolls to the month of the given date, if it was set up.
     */
    public void scrollToDate(LocalDate date) {
        int index = indexOfMonth(YearMonth.from(date));
        if (index != NO_POSITION) {
            scrollToPosition(index);
        }
    }

    /** Binds every day again. */
    public void notifyCalendarChanged() {
        if (getAdapter() != null) {
            monthAdapter.notifyItemRangeChanged(0, months.size(), PAYLOAD_REBIND);
        }
    }

    /** Binds the given day's cell again. */
    public void notifyDayChanged(CalendarDay day) {
        if (getAdapter() == null || day == null) {
            return;
        }
        YearMonth ym = YearMonth.from(day.getDate());
        if (day.getOwner() == DayOwner.PREVIOUS_MONTH) {
            ym = ym.plusMonths(1);
        } else if (day.getOwner() == DayOwner.NEXT_MONTH) {
            ym = ym.minusMonths(1);
        }
        int index = indexOfMonth(ym);
        if (index != NO_POSITION) {
            monthAdapter.notifyItemChanged(index, PAYLOAD_REBIND);
        }
    }

    private int indexOfMonth(YearMonth ym) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getYearMonth().equals(ym)) {
                return i;
            }
        }
        return NO_POSITION;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Told after the layout pass, since the listener usually changes other views.
        post(this::notifyMonthScrollListenerIfNeeded);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            notifyMonthScrollListenerIfNeeded();
        }
    }

    private void notifyMonthScrollListenerIfNeeded() {
        if (monthScrollListener == null || months.isEmpty() || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        int position = lm.findFirstCompletelyVisibleItemPosition();
        if (position == NO_POSITION) {
            position = lm.findFirstVisibleItemPosition();
        }
        if (position == NO_POSITION || position >= months.size() || position == notifiedPosition) {
            return;
        }
        notifiedPosition = position;
        monthScrollListener.invoke(months.get(position));
    }

    /** A week row whose seven cells are as high as they are wide. */
    private static final class WeekRow extends LinearLayout {
        WeekRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int cell = MeasureSpec.getSize(widthMeasureSpec) / 7;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private static final class MonthHolder extends RecyclerView.ViewHolder {
        /** Up to six week rows, each with seven cells. */
        final List<WeekRow> rows = new ArrayList<>();
        final List<ViewContainer[]> containers = new ArrayList<>();

        MonthHolder(LinearLayout monthView) {
            super(monthView);
        }
    }

    private final class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {
        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (dayViewResource == 0) {
                throw new IllegalStateException("No value set for the cv_dayViewResource attribute.");
            }
            Context context = parent.getContext();
            LinearLayout monthView = new LinearLayout(context);
            monthView.setOrientation(LinearLayout.VERTICAL);
            monthView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            MonthHolder holder = new MonthHolder(monthView);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int r = 0; r < 6; r++) {
                WeekRow row = new WeekRow(context);
                ViewContainer[] cells = new ViewContainer[7];
                for (int c = 0; c < 7; c++) {
                    View dayView = inflater.inflate(dayViewResource, row, false);
                    row.addView(dayView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                    cells[c] = dayBinder != null ? dayBinder.create(dayView) : null;
                }
                monthView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.rows.add(row);
                holder.containers.add(cells);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            List<List<CalendarDay>> weeks = months.get(position).getWeekDays();
            for (int r = 0; r < holder.rows.size(); r++) {
                if (r >= weeks.size()) {
                    holder.rows.get(r).setVisibility(View.GONE);
                    continue;
                }
                holder.rows.get(r).setVisibility(View.VISIBLE);
                ViewContainer[] cells = holder.containers.get(r);
                List<CalendarDay> week = weeks.get(r);
                for (int c = 0; c < 7; c++) {
                    if (dayBinder != null && cells[c] != null) {
                        dayBinder.bind(cells[c], week.get(c));
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }
}
