/*
 * A list item that carries only a link and a calendar. Equality and the hash use the link alone,
 * so items with the same link but different dates compare equal.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Locale;

public final class LinkedBirthday implements BirthdayItem {

    public final String link;
    public final Calendar calendar;

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public final Calendar getCalendar() {
        return calendar;
    }

    @Override
    public final String getMonthName() {
        // A null from getDisplayName becomes an empty string, as in BirthdayEntry.
        String name = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        return name == null ? "" : name;
    }
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LinkedBirthday) {
            return Intrinsics.areEqual(((LinkedBirthday)obj).link, link);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Like equals, the hash uses link alone.
        int result = link.hashCode();
        return result;
    }

    public LinkedBirthday(String link, Calendar calendar) {
        // A null link or calendar throws NullPointerException here, so the other methods can
        // assume both are set.
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        this.link = link;
        this.calendar = calendar;
    }
}
