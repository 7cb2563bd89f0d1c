// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): no package registry serves it
// (it is published on JitPack only). Only the bar chart members that HistoryByWeekAdapter calls are
// here; BarChart draws the bars, labels and marker itself with Canvas.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    /**
     * Room left above the highest value, in percent of the value range.
     */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
