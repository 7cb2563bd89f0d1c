// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview): no package registry
// serves 1.x (it is on JitPack only); the served com.kizitonwose.calendar 2.x has another package and
// API (no DayOwner, DayBinder). Only the members the history and statistics screens call are here.
package com.kizitonwose.calendarview.ui;

import android.view.View;

/**
 * Holds one day cell's view; subclasses keep references to its child views.
 */
public class ViewContainer {
    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
