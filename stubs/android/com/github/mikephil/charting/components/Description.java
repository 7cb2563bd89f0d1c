// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): no package registry serves it
// (it is published on JitPack only). Only the bar chart members that HistoryByWeekAdapter calls are
// here; BarChart draws the bars, labels and marker itself with Canvas.
package com.github.mikephil.charting.components;

/**
 * The text drawn at the bottom right of the chart.
 */
public class Description extends ComponentBase {
    public String getText() {
        return "Description Label";
    }
}
