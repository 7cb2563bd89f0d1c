// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): no package registry serves it
// (it is published on JitPack only). Only the bar chart members that HistoryByWeekAdapter calls are
// here; BarChart draws the bars, labels and marker itself with Canvas.
package com.github.mikephil.charting.data;

/**
 * One (x, y) value.
 */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
