// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): no package registry serves it
// (it is published on JitPack only). Only the bar chart members that HistoryByWeekAdapter calls are
// here; BarChart draws the bars, labels and marker itself with Canvas.
package com.github.mikephil.charting.components;

/**
 * A part of the chart that can be switched off.
 */
public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
