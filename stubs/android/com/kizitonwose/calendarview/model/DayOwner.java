// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview): no package registry
// serves 1.x (it is on JitPack only); the served com.kizitonwose.calendar 2.x has another package and
// API (no DayOwner, DayBinder). Only the members the history and statistics screens call are here.
package com.kizitonwose.calendarview.model;

/**
 * Which month a cell's date belongs to, seen from the month it is shown in.
 */
public enum DayOwner {
    /** A date of the previous month filling the first week row. */
    PREVIOUS_MONTH,
    THIS_MONTH,
    /** A date of the next month filling the last week row. */
    NEXT_MONTH
}
