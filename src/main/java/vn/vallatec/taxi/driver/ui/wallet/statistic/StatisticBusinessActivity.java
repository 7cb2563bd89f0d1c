/*
 * Shows business statistics for a date range and a payment type filter. onCreate attaches the view
 * to the presenter, sets the default range to the last seven days including today, and calls
 * loadConfig. The presenter answers with showDataBilling, which fills the filter list, picks its
 * first entry and calls loadData; that result arrives in showData and is handed to the adapter.
 * Tapping the time label opens a calendar dialog whose day cells share the selectedFirstDate and
 * selectedSecondDate fields with its close button. Tapping the status label opens a single-choice
 * list of the loaded billing types and reloads with the chosen one.
 */
package vn.vallatec.taxi.driver.ui.wallet.statistic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.wallet.StatisticBusinessModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class StatisticBusinessActivity extends BaseActivity implements View.OnClickListener, StatisticBusinessContract.View {

    @Inject
    public StatisticBusinessAdapter adapter;
    @Inject
    public StatisticBusinessContract.Presenter<StatisticBusinessContract.View> mPresenter;

    private TextView tvTimeChoose,tvStatusChoose;
    /**
     * Bounds of the range sent to the presenter. Both the default range and every range applied
     * from the dialog keep startDate on or before endDate.
     */
    private LocalDate startDate, endDate;
    /**
     * Request format sent to the presenter: a four-digit year, then month and day, each
     * zero-padded and joined by dashes.
     */
    private final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    /**
     * Label format for the end of the range, with a two-digit year; the start and the dialog text
     * use formatDDMM, which has no year.
     */
    private final DateTimeFormatter formatDDMMYYYY = DateTimeFormatter.ofPattern("dd/MM/yy",Locale.US);
    private final DateTimeFormatter formatDDMM = DateTimeFormatter.ofPattern("dd/MM",Locale.US);
    /**
     * Billing types from the presenter. The list starts empty, so the status dialog shows nothing
     * until showDataBilling has run.
     */
    private ArrayList<BillingModel> dataStatus;
    /**
     * Current filter. It is null until the first billing list arrives, and loadData reads its id.
     */
    private BillingModel billingType;

    public static Intent newIntent(Context context) {
        return new Intent(context, StatisticBusinessActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic_business);
        // Injection must come before the next line, because mPresenter is one of the injected
        // fields.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        dataStatus = new ArrayList<>();
        adapter = new StatisticBusinessAdapter();


        RecyclerView rvData = findViewById(R.id.rvData);
        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);

        tvTimeChoose = findViewById(R.id.tvTimeChoose);
        tvStatusChoose = findViewById(R.id.tvStatusChoose);
        tvTimeChoose.setOnClickListener(this);
        tvStatusChoose.setOnClickListener(this);

        //cập nhật thời gian
        endDate = LocalDate.now();
        // Minus six days gives a seven-day window that counts today; for example, if today is the
        // 10th, the label runs from the 4th to the 10th.
        startDate = LocalDate.now().minusDays(6);
        updateViewCalendar();

        // Billing types must arrive before the first data request, because loadData needs
        // billingType.
        loadConfig();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    private void updateViewCalendar() {
        // Produces a label such as 04/03-10/03/yy, where the end date carries a two-digit year.
        String dateFormat = formatDDMM.format(startDate) + "-" + formatDDMMYYYY.format(endDate);
        tvTimeChoose.setText(dateFormat);
    }


    private void updateViewStatus(){
        // Falls back to a fixed all-types label when no billing type is chosen.
        tvStatusChoose.setText(billingType != null ? billingType.getName() : "Tất cả PTTT");
    }
    /**
     * Range dialog state. It is set while the dialog is open and cleared by the dialog's dismiss
     * listener, so each opening starts with no selection.
     */
    public View dialogView;
    public TextView tvDescription, tvMonth;
    /**
     * Captured once, when the class is loaded. The calendar uses it as today, both for greying out
     * later days and for the first scroll.
     */
    private static final LocalDate currentDate = LocalDate.now();
    public LocalDate selectedFirstDate;
    public LocalDate selectedSecondDate;
    public CalendarView calendarView;
    public MaterialDialog dateDialog;
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tvTimeChoose){
            // Inflated fresh on each tap, so the calendar, the labels and the close button are new
            // views every time.
            dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_range_dates,null,false);
            tvDescription = dialogView.findViewById(R.id.tvDescription);
            tvMonth = dialogView.findViewById(R.id.tvMonth);
            View btClose = dialogView.findViewById(R.id.btClose);
            btClose.setOnClickListener(v -> {
                // Both ends are required. The pair is ordered so that startDate comes first, and
                // two equal days give a one-day range.
                if(selectedFirstDate != null && selectedSecondDate != null){
                    if(selectedSecondDate.isAfter(selectedFirstDate)){
                        startDate = selectedFirstDate;
                        endDate = selectedSecondDate;
                    }else{
                        startDate = selectedSecondDate;
                        endDate = selectedFirstDate;
                    }
                    //load dữ liệu
                    updateViewCalendar();
                    // Reloads with the current billing filter, then closes; the dismiss listener
                    // clears the selection afterwards.
                    loadData();
                    if(dateDialog!=null){
                        dateDialog.dismiss();
                    }
                }else{
                    Toast.makeText(this,"Vui lòng chọn ngày", Toast.LENGTH_LONG).show();
                }
            });
            calendarView = dialogView.findViewById(R.id.calendarView);
            calendarView.setMonthScrollListener(calendarMonth -> {
                if(tvMonth != null){
                    // Shows the scrolled month's value after the localized word for month.
                    tvMonth.setText(getString(R.string.month) + " " + calendarMonth.getMonth());
                }
                // The listener's functional type needs a return value, so null is returned because
                // there is nothing to pass back.
                return null;
            });
            calendarView.setDayBinder(new DayBinder<DayViewContainer>() {
                @NonNull
                @Override
                public DayViewContainer create(@NonNull View view) {
                    return new DayViewContainer(view);
                }

                @Override
                public void bind(@NonNull DayViewContainer container, @NonNull CalendarDay calendarDay) {
                    DayViewContainer.setDay(container, calendarDay);
                    LocalDate date = calendarDay.getDate();
                    DayViewContainer.getText(container).setText(String.valueOf(date.getDayOfMonth()));

                    // Vô hiệu hóa các ngày sau ngày hiện tại.
                    if(!getCurrentDate().isAfter(date) && !getCurrentDate().isEqual(date)){
                        DayViewContainer.getText(container).setTextColor(Color.GRAY);
                        DayViewContainer.getText(container).setClickable(false);
                        DayViewContainer.getText(container).setBackground(null);
                    }else{
                        if (selectedFirstDate != null) {
                            if (selectedSecondDate != null) {
                                LocalDate start,end;
                                // The two picks can come in either order, so they are sorted
                                // before the range test.
                                if(selectedFirstDate.isBefore(selectedSecondDate)){
                                    start = selectedFirstDate;
                                    end = selectedSecondDate;
                                }else{
                                    start = selectedSecondDate;
                                    end = selectedFirstDate;
                                }
                                // Both ends are inclusive: with picks on the 3rd and the 6th, the
                                // 3rd, 4th, 5th and 6th are all highlighted.
                                if ((date.isBefore(end) && date.isAfter(start))
                                        || date.isEqual(start) || date.isEqual(end)) {
                                    DayViewContainer.getText(container).setTextColor(Color.WHITE);
                                    DayViewContainer.getText(container).setBackgroundResource(R.drawable.drawable_circle_red);
                                } else {
                                    DayViewContainer.getText(container).setTextColor(Color.BLACK);
                                    DayViewContainer.getText(container).setBackground(null);
                                }
                            } else if (date.isEqual(selectedFirstDate)) {
                                DayViewContainer.getText(container).setTextColor(Color.WHITE);
                                DayViewContainer.getText(container).setBackgroundResource(R.drawable.drawable_circle_red);
                            } else {
                                DayViewContainer.getText(container).setTextColor(Color.BLACK);
                                DayViewContainer.getText(container).setBackground(null);
                            }
                        } else {
                            DayViewContainer.getText(container).setTextColor(Color.BLACK);
                            DayViewContainer.getText(container).setBackground(null);
                        }
                        // Colour, background and clickability are set on every bind, so a cell
                        // never keeps the state of a day it showed before.
                        DayViewContainer.getText(container).setClickable(true);
                    }
                }
            });

            YearMonth currentMonth = YearMonth.now();
            YearMonth startMonth = currentMonth.minusMonths(6);
            // Scrolls from six months before the current month through the current month, with
            // weeks starting on Monday; for example, month 3 gives a range from month 9 of the
            // previous year.
            calendarView.setup(startMonth, currentMonth, DayOfWeek.MONDAY);
            // Opens on the month that contains the class's current date.
            calendarView.scrollToDate(getCurrentDate());

            dateDialog = new MaterialDialog.Builder(this)
                    .title("Chọn ngày muốn xem")
                    .titleGravity(GravityEnum.CENTER)
                    .customView(dialogView,true)
                    .dismissListener(dialog -> {
                        dialogView = null;
                        dateDialog = null;
                        tvDescription = null;
                        selectedFirstDate = null;
                        selectedSecondDate = null;
                        calendarView = null;
                        tvMonth = null;
                    })
                    .show();
        }else if(view.getId() == R.id.tvStatusChoose){
            if(dataStatus != null){
                if(!dataStatus.isEmpty()){
                    // indexOf gives -1 when billingType is null or not in the list, which leaves
                    // no option preselected.
                    int selected = dataStatus.indexOf(this.billingType);
                    new MaterialDialog.Builder(this)
                            .items(dataStatus)
                            .title("Chọn PTTT muốn xem")
                            .titleGravity(GravityEnum.CENTER)
                            .itemsColor(ContextCompat.getColor(this,R.color.black))
                            .itemsCallbackSingleChoice(selected, (dialog, itemView, which, text) -> {
                                // The bounds check guards the list read. Returning true lets the
                                // dialog accept the choice.
                                if(which >=0 && which < dataStatus.size()){
                                    this.billingType = dataStatus.get(which);
                                    updateViewStatus();
                                    //load lại filter
                                    loadData();
                                }
                                return true;
                            })
                            .show();
                }
            }
        }
    }

    private void loadConfig(){
        // showProgressDialog is called here and again in loadData. Only showData and the two error
        // callbacks hide it.
        showProgressDialog();
        mPresenter.loadBilling();
    }
    private void loadData(){
        showProgressDialog();
        // Sends both dates in yyyy-MM-dd form with the filter's id, so billingType must be set
        // before this is called.
        mPresenter.loadData(dateFormat.format(startDate),dateFormat.format(endDate) , billingType.getId());
    }

    @Override
    public void showData(StatisticBusinessModel statisticBillingModel) {
        hideProgressDialog();
        adapter.setData(statisticBillingModel);
    }

    @Override
    public void showDataBilling(ArrayList<BillingModel> data) {
        // Appends to the list instead of replacing it, then takes the first entry as the default
        // filter.
        this.dataStatus.addAll(data);
        this.billingType = dataStatus.get(0);
        updateViewStatus();
        //load lại filter
        loadData();
    }

    @Override
    public void showError(@Nullable String error) {
        hideProgressDialog();
        // When StringUtils.isEmpty reports the message as empty, the generic network error string
        // is shown instead.
        String msg = StringUtils.isEmpty(error) ? getString(R.string.error_network) : error;
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorBilling(@Nullable String error) {
        hideProgressDialog();
        String msg = StringUtils.isEmpty(error) ? getString(R.string.error_network) : error;
        // Unlike showError, the dialog's listener finishes the activity, because without billing
        // types loadData has no filter id to send.
        showDialogMessage(msg, v -> finish());
    }


    //Tuỳ chỉnh chức năng chọn thời gian.
    public class DayViewContainer extends ViewContainer {
        /**
         * Day that this cell currently shows. The binder sets it through setDay on every bind, and
         * the click listener reads it.
         */
        private CalendarDay day;
        private final TextView text;
        public DayViewContainer(@NonNull View view) {
            super(view);
            text = view.findViewById(R.id.calendarDayText);
            // Selection rules: the first tap sets the first day and a tap on another day sets the
            // second. Tapping the first day again, or any day once both are set, restarts the
            // selection with that day as the first.
            view.setOnClickListener(v -> {
                if (selectedFirstDate != null) {
                    if(day.getDate().isEqual(selectedFirstDate) || selectedSecondDate != null){
                        selectedFirstDate = day.getDate();
                        selectedSecondDate = null;
                    }else{
                        selectedSecondDate = day.getDate();
                    }
                } else {
                    selectedFirstDate = day.getDate();
                    selectedSecondDate = null;
                }
                if(selectedFirstDate != null && tvDescription != null){
                    if (selectedSecondDate != null) {

                        // Day gap between the picks, in either order. For example, the 1st and the
                        // 31st of a month give 30 and are accepted, while picks 31 days apart are
                        // refused.
                        long days = selectedFirstDate.isBefore(selectedSecondDate)
                                ? ChronoUnit.DAYS.between(selectedFirstDate,selectedSecondDate) :
                                ChronoUnit.DAYS.between(selectedSecondDate,selectedFirstDate);

                        // Giới hạn khoảng chọn tối đa 30 ngày
                        if (days > 30) {
                            tvDescription.setText("Chỉ được chọn tối đa 30 ngày.");
                            // Over the limit, the tapped day becomes the new first pick, so a new
                            // range starts from it.
                            selectedFirstDate = day.getDate();
                            selectedSecondDate = null;
                        }
                        else{
                            String description;
                            // The description always lists the earlier day first.
                            if(selectedFirstDate.isBefore(selectedSecondDate)){
                                description = "Chọn từ ngày "+getFormatDDMM(StatisticBusinessActivity.this).format(
                                        selectedFirstDate)+" - "+ getFormatDDMM(StatisticBusinessActivity.this).format(
                                        selectedSecondDate);
                            }else{
                                description = "Chọn từ ngày "+getFormatDDMM(StatisticBusinessActivity.this).format(
                                        selectedSecondDate)+" - "+ getFormatDDMM(StatisticBusinessActivity.this).format(
                                        selectedFirstDate);
                            }
                            tvDescription.setText(description);
                        }
                    } else {
                        tvDescription.setText("Vui lòng chọn thêm ngày nữa.");
                    }
                }
                if(calendarView!=null){
                    // Rebinds the calendar so the highlights follow the new selection.
                    calendarView.notifyCalendarChanged();
                }
            });
        }

        /**
         * Static accessors through which the binder reaches the cell's private fields; setDay also
         * returns the day it stored.
         */
        public static CalendarDay setDay(DayViewContainer dayViewContainer, CalendarDay calendarDay) {
            dayViewContainer.day = calendarDay;
            return calendarDay;
        }

        public static TextView getText(DayViewContainer dayViewContainer) {
            return dayViewContainer.text;
        }
    }

    public static LocalDate getCurrentDate() {
        return currentDate;
    }

    /**
     * Gives nested code access to the activity's dd/MM formatter.
     */
    public static DateTimeFormatter getFormatDDMM(StatisticBusinessActivity statisticBusinessActivity) {
        return statisticBusinessActivity.formatDDMM;
    }
}
