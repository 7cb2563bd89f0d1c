/*
 * Shows a week of daily revenue summaries as a list with two header rows. Position 0 is a summary
 * card with weekly totals, position 1 is a bar chart of each day's cash sum, and every later
 * position is one day's row. initData resets all totals, accumulates them from the given days and
 * stores the rows, and binding reads those shared totals and lists, so initData must run before
 * rows are bound. Tapping a day row opens that day's history screen, and the summary card expands
 * or collapses a detail panel.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayActivity;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class HistoryByWeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Day rows, held in the reverse of the order passed to initData.
     */
    private final ArrayList<HistoryRevenueSummaryByDay> data;
    /**
     * Per-day cash sums, one per chart bar, held in the order passed to initData.
     */
    private final ArrayList<Float> sumCashForWeek;
    /**
     * Both formats are shared by every day row: the first parses the stored day text, and the
     * second renders it with a short weekday name in front.
     */
    private final SimpleDateFormat formatDDMMYYYY = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private final SimpleDateFormat formatDateText = new SimpleDateFormat("EEE dd/MM/yyyy", Locale.US);
    private int tripSuccess, tripCancel;
    /**
     * revenueCashForWeek is derived in initData as the sum of the other three revenue totals.
     */
    private double revenueCash = 0, revenueNocashApproved = 0, revenueCashForWeek, revenueNocashPending = 0;
    @ColorInt
    private int colorPri;

    /**
     * The color tints the summary card when that card's root view is a CardView.
     */
    public HistoryByWeekAdapter(@ColorInt int color) {
        this.colorPri = color;
        data = new ArrayList<>();
        sumCashForWeek = new ArrayList<>();
    }

    /**
     * Resets every total and empties both lists; it raises no change notification itself.
     */
    public void clear() {
        revenueCash = 0;
        revenueNocashApproved = 0;
        revenueNocashPending = 0;
        revenueCashForWeek = 0;
        tripSuccess = 0;
        tripCancel = 0;
        data.clear();
        sumCashForWeek.clear();
    }

    @Override
    public int getItemCount() {
        // With no days the two header rows are hidden too; otherwise they come first, so 5 days
        // give 7 items.
        if (data.size() == 0) return 0;
        return data.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the summary card, 1 is the chart and 2 is a day row; onCreateViewHolder picks
        // its layout from the same numbers.
        if (position == 0)
            return 0;
        else if (position == 1)
            return 1;
        else
            return 2;
    }

    public void initData(ArrayList<HistoryRevenueSummaryByDay> data) {
        clear();
        // Walks the input from last to first, so for input a, b, c the rows read c, b, a. The
        // totals do not depend on order.
        for (int i = data.size() - 1; i >= 0; i--) {
            HistoryRevenueSummaryByDay item = data.get(i);
            revenueCash += item.getRevenueCash();
            revenueNocashApproved += item.getRevenueNoCashApproved();
            revenueNocashPending += item.getRevenueNoCashPending();
            tripSuccess += item.getNumSuccess();
            tripCancel += item.getNumFail();
            this.data.add(item);
            // The sums are also added in reverse and then flipped back below, so the chart bars
            // keep the input order a, b, c.
            sumCashForWeek.add((float) item.getSumCash());
        }
        Collections.reverse(sumCashForWeek);
        // Example: cash 100, approved 50 and pending 20 give a weekly total of 170. These totals
        // come from the three revenue fields, while the chart and the day rows use each day's sum
        // cash.
        revenueCashForWeek = revenueCash + revenueNocashApproved + revenueNocashPending;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Day rows are offset by the two header rows, so position 2 binds data index 0.
        if (holder instanceof HistoryByWeekVH) {
            ((HistoryByWeekVH) holder).setData(data.get(position - 2), formatDDMMYYYY, formatDateText);
        } else if (holder instanceof HistoryByWeekChartVH) {
            HistoryByWeekChartVH.bindData((HistoryByWeekChartVH) holder, sumCashForWeek);
        } else {
            ((HistoryByWeekSummaryVH) holder).bindSummary(revenueCash, revenueNocashApproved, revenueNocashPending, revenueCashForWeek, tripSuccess, tripCancel);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = (LayoutInflater.from(parent.getContext()))
                    .inflate(R.layout.row_history_by_week_sumary_item, parent, false);
            return new HistoryByWeekSummaryVH(v, colorPri);
        } else if (viewType == 1) {
            View v = (LayoutInflater.from(parent.getContext()))
                    .inflate(R.layout.row_history_by_week_chart_item, parent, false);
            return new HistoryByWeekChartVH(v);
        }
        View v = (LayoutInflater.from(parent.getContext()))
                .inflate(R.layout.row_history_by_week_item, parent, false);
        return new HistoryByWeekVH(v);
    }

    /**
     * One day's row. It keeps the bound summary so that a tap can open that day's details.
     */
    public static class HistoryByWeekVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView timeText, tripSuccessText, tripCancelText, moneyText;
        public HistoryRevenueSummaryByDay summary;

        public HistoryByWeekVH(View view) {
            super(view);
            view.setOnClickListener(this);
            timeText = view.findViewById(R.id.tvTime);
            moneyText = view.findViewById(R.id.tvMoney);
            tripSuccessText = view.findViewById(R.id.tvTripSuccess);
            tripCancelText = view.findViewById(R.id.tvTripCancel);
        }

        @Override
        public void onClick(View v) {
            // Before the first bind the summary is null, and a tap does nothing.
            if (summary != null) {
                Context context = v.getContext();
                context.startActivity(HistoryByDayActivity.newIntent(context, summary));
            }
        }

        public void setData(HistoryRevenueSummaryByDay data, SimpleDateFormat formatDDMMYYYY, SimpleDateFormat formatDateText) {
            this.summary = data;
            try {
                // Reformats the day text from day/month/year to the weekday-prefixed form. If
                // parsing fails for any reason, the raw text is shown unchanged.
                Date date = formatDDMMYYYY.parse(data.getRevenueDate());
                timeText.setText(formatDateText.format(date));
            } catch (Exception e) {
                timeText.setText(data.getRevenueDate());
            }

            tripSuccessText.setText(tripSuccessText.getContext().getString(R.string.trip_success, String.valueOf(data.getNumSuccess())));
            tripCancelText.setText(tripCancelText.getContext().getString(R.string.trip_cancel, String.valueOf(data.getNumFail())));
            // The row's money is the day's sum cash, the same value drawn as that day's chart bar.
            moneyText.setText(VindotcomUtils.getFormatCurrency(data.getSumCash()));
        }
    }

    /**
     * Chart row whose bar chart is configured once here; only its values change on each bind.
     */
    public static class HistoryByWeekChartVH extends RecyclerView.ViewHolder {
        private final BarChart chart;

        public HistoryByWeekChartVH(@NonNull View itemView) {
            super(itemView);

            chart = itemView.findViewById(R.id.chart1);
            // Touch stays on so that tapping a bar can show the marker, while drag, scale and
            // pinch zoom are turned off.
            chart.setTouchEnabled(true);
            chart.setDragEnabled(false);
            chart.setScaleEnabled(false);
            chart.setDrawBarShadow(false);
            chart.setDrawValueAboveBar(false);
            chart.getDescription().setEnabled(false);
            chart.setMaxVisibleValueCount(60);
            chart.setPinchZoom(false);
            chart.setDrawGridBackground(false);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(7);
            xAxis.setDrawAxisLine(false);

            // Truncates rather than rounds, so 12.7 shows as "12". It is attached to both y axes,
            // which are disabled below.
            ValueFormatter custom = new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return super.getAxisLabel(value, axis);
                }

                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            };

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setLabelCount(8, false);
            leftAxis.setValueFormatter(custom);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setSpaceTop(15f);
            leftAxis.setDrawGridLines(false);
            // Both y axes start at zero and leave 15% headroom above the tallest bar.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setEnabled(false);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setLabelCount(8, false);
            rightAxis.setValueFormatter(custom);
            rightAxis.setSpaceTop(15f);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setEnabled(false);

            Legend l = chart.getLegend();
            l.setEnabled(false);

            chart.setDrawMarkers(true);
            CustomMarkerView mv = new CustomMarkerView(itemView.getContext());
            mv.setChartView(chart);
            chart.setMarker(mv); // Set the marker to the chart

            // x values 1..7 map to the weekday labels
            final String[] dayOfWeek = new String[]{"T2", "T3", "T4", "T5", "T6", "T7", "CN"};
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Values outside 1 to 7 get an empty label, so the array is indexed only
                    // within its bounds; for example, 3 maps to index 2.
                    if (value < 1f)
                        return "";
                    if (value >= 8f)
                        return "";

                    return dayOfWeek[(int) value - 1];
                }
            });
        }

        /**
         * Takes a raw ArrayList and hands it on as a list of floats, so the list must hold only
         * Float values.
         */
        public static void bindData(HistoryByWeekChartVH vh, ArrayList data) {
            vh.setData(data);
        }

        private void setData(ArrayList<Float> listValue) {
            // Clears any highlighted bar so that a marker from earlier data is not left showing.
            chart.highlightValue(null);
            ArrayList<BarEntry> values = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            int size = listValue.size();
            // Always builds seven bars at x 1 to 7. Missing days become zero-height bars and sums
            // past the seventh are dropped; for example, four sums fill bars 1 to 4 and bars 5 to
            // 7 are 0.
            for (int i = 0; i < 7; i++) {
                if (i < size)
                    values.add(new BarEntry((float) i + 1f, listValue.get(i)));
                else
                    values.add(new BarEntry((float) i + 1f, 0f));
                colors.add(Color.BLUE);
            }
            BarDataSet set1;

            // After the first bind, the existing data set is updated in place and the chart is
            // told to recompute. Colors are set only when the set is first created.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                set1 = new BarDataSet(values, "Data Set");
                set1.setColors(colors);
                set1.setDrawValues(false);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                chart.setData(data);
                // Fit bars widens the x range by half a bar on each side, so the outer bars are
                // drawn in full.
                chart.setFitBars(true);
            }
        }
    }

    /**
     * Summary card that shows the weekly totals, with a detail panel that can be collapsed.
     */
    public static class HistoryByWeekSummaryVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView dayTitle, moneyText, tripMoney, moneyConfirmText, moneyNoConfirmText;
        public View detailLayout;
        public ImageView arrowImage;

        public HistoryByWeekSummaryVH(View view, @ColorInt int colorPri) {
            super(view);
            dayTitle = view.findViewById(R.id.tvDayTitle);
            tripMoney = view.findViewById(R.id.tvTripMoney);
            detailLayout = view.findViewById(R.id.rlDetail);
            moneyText = view.findViewById(R.id.tvMoney);
            moneyConfirmText = view.findViewById(R.id.tvMoneyConfirm);
            moneyNoConfirmText = view.findViewById(R.id.tvMoneyNoConfirm);
            arrowImage = view.findViewById(R.id.ivDownUp);

            if (view instanceof CardView) {
                ((CardView) view).setCardBackgroundColor(colorPri);
            }

            arrowImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Toggles the detail panel and swaps the arrow icon to match: down when the panel is
            // hidden, up when it is shown.
            if (id == R.id.ivDownUp){
                if (detailLayout.getVisibility() == View.VISIBLE){
                    detailLayout.setVisibility(View.GONE);
                    arrowImage.setImageDrawable(ContextCompat.getDrawable(arrowImage.getContext(), R.drawable.ic_arrow_drop_down));
                } else {
                    detailLayout.setVisibility(View.VISIBLE);
                    arrowImage.setImageDrawable(ContextCompat.getDrawable(arrowImage.getContext(), R.drawable.ic_arrow_drop_up));
                }
            }
        }

        public void bindSummary(double revenueCash, double revenueNocashApproved,
                                double revenueNocashPending, double revenueCashForWeek,
                                int tripSuccess, int tripCancel) {
            // The header shows the weekly total, and the title fills both trip counts into one
            // string resource.
            tripMoney.setText(VindotcomUtils.getFormatCurrency(revenueCashForWeek));
            dayTitle.setText(dayTitle.getContext().getString(R.string.trip_completed_trip_cancel,
                    String.valueOf(tripSuccess), String.valueOf(tripCancel)));
            moneyText.setText(VindotcomUtils.getFormatCurrency(revenueCash));
            moneyConfirmText.setText(VindotcomUtils.getFormatCurrency(revenueNocashApproved));
            moneyNoConfirmText.setText(VindotcomUtils.getFormatCurrency(revenueNocashPending));
            // Each bind collapses the panel, so a rebind after the user expands it shows it closed
            // again.
            detailLayout.setVisibility(View.GONE);
            arrowImage.setImageDrawable(ContextCompat.getDrawable(dayTitle.getContext(), R.drawable.ic_arrow_drop_down));

        }
    }


    /**
     * Marker popup that shows the highlighted bar's value.
     */
    public static class CustomMarkerView extends MarkerView {

        private final TextView tvContent;

        public CustomMarkerView(Context context) {
            super(context, R.layout.custom_marker_view);
            tvContent = (TextView) findViewById(R.id.tvContent);
        }

        @Override
        public MPPointF getOffset() {
            // Centers the marker horizontally over the point and raises it by its full height, so
            // a 100 by 40 view gets offset (-50, -40). Integer division drops the half pixel for
            // odd widths.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The value is truncated to a whole number, so 15000.9 shows as "15000".
            tvContent.setText(String.valueOf((int) e.getY()));
            super.refreshContent(e, highlight);
        }
    }
}
