// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): no package registry serves it
// (it is published on JitPack only). Only the bar chart members that HistoryByWeekAdapter calls are
// here; BarChart draws the bars, labels and marker itself with Canvas.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A view from a layout, drawn by the chart at the selected value. Subclasses fill it in
 * refreshContent and place it with getOffset.
 */
public class MarkerView extends RelativeLayout {
    private BarChart chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    public void setChartView(BarChart chart) {
        this.chart = chart;
    }

    /**
     * Where the marker's top left goes relative to the value's point; (0, 0) by default.
     */
    public MPPointF getOffset() {
        return new MPPointF();
    }

    /**
     * Called before each draw with the selected entry; re-measures the marker.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    /**
     * Draws the marker at the given point plus getOffset, moved back inside the chart where it
     * would stick out.
     */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        float x = posX + offset.x;
        float y = posY + offset.y;
        if (chart != null) {
            x = Math.min(x, chart.getWidth() - getWidth());
            y = Math.min(y, chart.getHeight() - getHeight());
        }
        x = Math.max(x, 0);
        y = Math.max(y, 0);
        int save = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    private void measureAndLayout() {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
