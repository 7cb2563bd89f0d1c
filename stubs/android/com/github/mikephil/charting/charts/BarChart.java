// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): no package registry serves it
// (it is published on JitPack only). Only the bar chart members that HistoryByWeekAdapter calls are
// here; BarChart draws the bars, labels and marker itself with Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws the bars of the data sets from 0 to each value, against the left axis range, with the
 * axis labels, grid lines, legend and description that are enabled. A tap selects the bar
 * nearest in x (a tap on the selected one clears it); the selected bar is darkened and the
 * marker, if any, is drawn at its top. The chart neither scrolls nor zooms.
 */
public class BarChart extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();

    private BarData data;
    private MarkerView marker;
    private Highlight highlighted;

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;
    private boolean drawBarShadow = false;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground = false;
    private boolean drawMarkers = true;
    private boolean fitBars = false;
    private int maxVisibleValueCount = 100;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final RectF rect = new RectF();

    /** Current value ranges shown in the content rectangle. */
    private float xMin, xMax, yMin, yMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** The chart never scrolls; kept for the caller's settings. */
    public void setDragEnabled(boolean enabled) {
        // MPAndroidChart pans the chart on a drag when this is on and the chart is zoomed in; this
        // stub only stores the flag and no touch handling here reads it.
        this.dragEnabled = enabled;
    }

    /** The chart never zooms; kept for the caller's settings. */
    public void setScaleEnabled(boolean enabled) {
        // MPAndroidChart zooms on pinch and double tap when this is on; here the flag is stored
        // and never read.
        this.scaleEnabled = enabled;
    }

    /** The chart never zooms; kept for the caller's settings. */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /** Draws a grey full-height bar behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
        invalidate();
    }

    /** Values are written above the bars, or else just inside their tops. */
    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
        invalidate();
    }

    /** Values are written only while there are fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        invalidate();
    }

    /** Pads the x range by half a bar so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        this.highlighted = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Call after the data's entries changed. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Selects the given value, or clears the selection with null. */
    public void highlightValue(Highlight highlight) {
        this.highlighted = highlight;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(sp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        computeRanges();
        float[] yLabels = axisValues(yMin, yMax, axisLeft);
        int yDigits = digits(yLabels);
        // The right axis gets its labels from the left axis's range, so any minimum or top space
        // set on the right axis has no effect here. MPAndroidChart computes each axis's range from
        // that axis's own settings.
        float[] yLabelsRight = axisValues(yMin, yMax, axisRight);
        int yDigitsRight = digits(yLabelsRight);
        float[] xLabels = axisValues(xMin, xMax, xAxis);
        int xDigits = digits(xLabels);
        computeContent(yLabels, yDigits, yLabelsRight, yDigitsRight);

        if (drawGridBackground) {
            barPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, barPaint);
        }
        drawYAxis(canvas, axisLeft, yLabels, yDigits, true);
        drawYAxis(canvas, axisRight, yLabelsRight, yDigitsRight, false);
        drawXAxis(canvas, xLabels, xDigits);
        drawBars(canvas, yDigits);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarker(canvas);
    }

    private void computeRanges() {
        float halfBar = data.getBarWidth() / 2f;
        xMin = fitBars ? data.getXMin() - halfBar : data.getXMin();
        xMax = fitBars ? data.getXMax() + halfBar : data.getXMax();
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        float dataMax = Math.max(data.getYMax(), 0f);
        // Without a custom minimum, the bottom here is the lower of 0 and the lowest value, with
        // no space below it. MPAndroidChart's YAxis instead starts at the lowest value less
        // spaceBottom percent of the range, and when the range is zero it widens it by one on each
        // side rather than only upward.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, data.getYMin());
        float range = Math.abs(dataMax - yMin);
        if (range == 0f) {
            range = 1f;
            dataMax = yMin + 1f;
        }
        yMax = dataMax + range / 100f * axisLeft.getSpaceTop();
    }

    private void computeContent(float[] yLabels, int yDigits, float[] yLabelsRight, int yDigitsRight) {
        float pad = dp(10);
        float left = pad, top = pad, right = getWidth() - pad, bottom = getHeight() - pad;
        textPaint.setTextSize(sp(10));
        float textHeight = textPaint.getFontSpacing();
        if (axisLeft.isEnabled()) {
            left += maxLabelWidth(axisLeft, yLabels, yDigits) + dp(5);
        }
        if (axisRight.isEnabled()) {
            right -= maxLabelWidth(axisRight, yLabelsRight, yDigitsRight) + dp(5);
        }
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= textHeight + dp(5);
            } else {
                top += textHeight + dp(5);
            }
        }
        if (legend.isEnabled()) {
            bottom -= textHeight + dp(8);
        }
        content.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    private float maxLabelWidth(AxisBase axis, float[] values, int digits) {
        float max = 0;
        for (float v : values) {
            max = Math.max(max, textPaint.measureText(label(axis, v, digits)));
        }
        return max;
    }

    private float xToPixel(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float yToPixel(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] values, int digits, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
        if (axis.isDrawGridLinesEnabled()) {
            for (float v : values) {
                float y = yToPixel(v);
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
        }
        float x = isLeft ? content.left : content.right;
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        }
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(sp(10));
        textPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = isLeft ? x - dp(5) : x + dp(5);
        for (float v : values) {
            canvas.drawText(label(axis, v, digits), labelX, yToPixel(v) + textPaint.getTextSize() / 3f, textPaint);
        }
    }

    private void drawXAxis(Canvas canvas, float[] values, int digits) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
        if (xAxis.isDrawGridLinesEnabled()) {
            for (float v : values) {
                float x = xToPixel(v);
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
        }
        float axisY = bottom ? content.bottom : content.top;
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, axisY, content.right, axisY, linePaint);
        }
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(sp(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = bottom ? axisY + dp(5) + textPaint.getTextSize() : axisY - dp(5);
        for (float v : values) {
            canvas.drawText(label(xAxis, v, digits), xToPixel(v), labelY, textPaint);
        }
    }

    private void drawBars(Canvas canvas, int valueDigits) {
        float halfBar = data.getBarWidth() / 2f;
        boolean drawValues = data.getEntryCount() < maxVisibleValueCount;
        canvas.save();
        canvas.clipRect(content);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (drawBarShadow) {
                    barPaint.setColor(Color.rgb(215, 215, 215));
                    rect.set(xToPixel(e.getX() - halfBar), content.top, xToPixel(e.getX() + halfBar), content.bottom);
                    canvas.drawRect(rect, barPaint);
                }
                barRect(e, halfBar, rect);
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(rect, barPaint);
                if (highlighted != null && highlighted.getDataSetIndex() == s && highlighted.getX() == e.getX()) {
                    barPaint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(rect, barPaint);
                }
            }
        }
        canvas.restore();

        if (!drawValues) {
            return;
        }
        textPaint.setTextSize(sp(9));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                barRect(e, halfBar, rect);
                float y = drawValueAboveBar ? rect.top - dp(4.5f) : rect.top + textPaint.getTextSize() + dp(4.5f);
                // Bar values use the left axis's decimal places and never a data set's formatter.
                // In MPAndroidChart each data set formats its own values, by default with a number
                // of decimals derived from the data range.
                canvas.drawText(format(e.getY(), valueDigits), rect.centerX(), y, textPaint);
            }
        }
    }

    private void barRect(BarEntry e, float halfBar, RectF out) {
        float top = yToPixel(Math.max(e.getY(), 0f));
        float bottom = yToPixel(Math.min(e.getY(), 0f));
        out.set(xToPixel(e.getX() - halfBar), Math.max(top, content.top), xToPixel(e.getX() + halfBar),
                Math.min(bottom, content.bottom));
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        textPaint.setTextSize(sp(10));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.BLACK);
        float form = dp(8);
        float x = dp(10);
        float baseline = getHeight() - dp(10);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            barPaint.setColor(set.getColor(0));
            canvas.drawRect(x, baseline - form, x + form, baseline, barPaint);
            x += form + dp(5);
            String text = set.getLabel() != null ? set.getLabel() : "";
            canvas.drawText(text, x, baseline, textPaint);
            x += textPaint.measureText(text) + dp(10);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled()) {
            return;
        }
        textPaint.setTextSize(sp(8));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(Color.BLACK);
        canvas.drawText(description.getText(), getWidth() - dp(10), getHeight() - dp(10), textPaint);
    }

    private void drawMarker(Canvas canvas) {
        if (!drawMarkers || marker == null || highlighted == null) {
            return;
        }
        IBarDataSet set = data.getDataSetByIndex(highlighted.getDataSetIndex());
        if (set == null) {
            return;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (e.getX() == highlighted.getX()) {
                float x = xToPixel(e.getX());
                float y = Math.max(yToPixel(e.getY()), content.top);
                marker.refreshContent(e, highlighted);
                marker.draw(canvas, x, y);
                return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                Highlight h = highlightAt(event.getX(), event.getY());
                if (h == null || (highlighted != null && highlighted.getDataSetIndex() == h.getDataSetIndex()
                        && highlighted.getX() == h.getX())) {
                    highlightValue(null);
                } else {
                    highlightValue(h);
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The entry nearest in x to a point inside the content rectangle. */
    private Highlight highlightAt(float px, float py) {
        if (!content.contains(px, py)) {
            return null;
        }
        float x = xMin + (px - content.left) / content.width() * (xMax - xMin);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float d = Math.abs(e.getX() - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    /**
     * Label positions: a rounded step of about range/labelCount (not below the granularity),
     * from the first multiple of it inside the range; with forced labels, labelCount evenly
     * spread values from min to max.
     */
    private static float[] axisValues(float min, float max, AxisBase axis) {
        if (!axis.isEnabled()) {
            return new float[0];
        }
        int count = axis.getLabelCount();
        double range = Math.abs(max - min);
        if (range == 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            return new float[0];
        }
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            float step = (float) range / (count - 1);
            for (int i = 0; i < count; i++) {
                values[i] = min + step * i;
            }
            return values;
        }
        double interval = roundToNextSignificant(range / count);
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        if (interval <= 0) {
            return new float[0];
        }
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval) * interval;
        List<Float> values = new ArrayList<>();
        for (double v = first; v <= last + interval / 1e6 && values.size() < 100; v += interval) {
            values.add((float) (Math.abs(v) < interval / 1e6 ? 0 : v));
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0) {
            return 0;
        }
        double d = Math.ceil(Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        double magnitude = Math.pow(10, pw);
        return Math.round(number * magnitude) / magnitude;
    }

    /** Decimal places needed to tell the given label values apart. */
    private static int digits(float[] values) {
        if (values.length < 2) {
            return 0;
        }
        double step = Math.abs(values[1] - values[0]);
        if (step == 0 || step >= 1) {
            return 0;
        }
        return (int) Math.ceil(-Math.log10(step));
    }

    private static String label(AxisBase axis, float value, int digits) {
        ValueFormatter formatter = axis.getValueFormatter();
        return formatter != null ? formatter.getAxisLabel(value, axis) : format(value, digits);
    }

    private static String format(float value, int digits) {
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }
}
