/*
 * Filler list item with an empty link and month name and a calendar fixed at the moment of
 * construction. It has no equals override, so DiffUtil treats each instance as a distinct item.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class PlaceholderBirthday implements BirthdayItem {

    public final Calendar now;

    public PlaceholderBirthday() {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        this.now = calendar;
    }

    @Override
    public String getLink() {
        return "";
    }

    @Override
    public Calendar getCalendar() {
        return now;
    }

    @Override
    public String getMonthName() {
        return "";
    }
}
