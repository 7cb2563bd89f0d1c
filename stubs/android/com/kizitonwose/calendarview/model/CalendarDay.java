// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview): no package registry
// serves 1.x (it is on JitPack only); the served com.kizitonwose.calendar 2.x has another package and
// API (no DayOwner, DayBinder). Only the members the history and statistics screens call are here.
package com.kizitonwose.calendarview.model;

import java.time.LocalDate;
import java.util.Objects;

/**
 * One day cell: its date and which month owns it. Two days are equal when both match.
 */
public final class CalendarDay {
    private final LocalDate date;
    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    public LocalDate getDate() {
        return date;
    }

    public DayOwner getOwner() {
        return owner;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay other = (CalendarDay) o;
        return Objects.equals(date, other.date) && owner == other.owner;
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, owner);
    }

    @Override
    public String toString() {
        return "CalendarDay { date = " + date + ", owner = " + owner + " }";
    }
}
