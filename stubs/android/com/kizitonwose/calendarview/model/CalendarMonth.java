// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview): no package registry
// serves 1.x (it is on JitPack only); the served com.kizitonwose.calendar 2.x has another package and
// API (no DayOwner, DayBinder). Only the members the history and statistics screens call are here.
package com.kizitonwose.calendarview.model;

import java.time.YearMonth;
import java.util.List;

/**
 * A month and its week rows of seven days each.
 */
public final class CalendarMonth {
    private final YearMonth yearMonth;
    private final List<List<CalendarDay>> weekDays;

    public CalendarMonth(YearMonth yearMonth, List<List<CalendarDay>> weekDays) {
        this.yearMonth = yearMonth;
        this.weekDays = weekDays;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    /** 1 (January) to 12. */
    public int getMonth() {
        return yearMonth.getMonthValue();
    }

    public List<List<CalendarDay>> getWeekDays() {
        return weekDays;
    }
}
