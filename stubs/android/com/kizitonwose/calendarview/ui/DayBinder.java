// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview): no package registry
// serves 1.x (it is on JitPack only); the served com.kizitonwose.calendar 2.x has another package and
// API (no DayOwner, DayBinder). Only the members the history and statistics screens call are here.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

/**
 * Makes a container for each new day cell view, and fills a container for a day.
 */
public interface DayBinder<T extends ViewContainer> {
    T create(View view);

    void bind(T container, CalendarDay day);
}
