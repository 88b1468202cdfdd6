/*
 * Models one birthday entry for list display and storage. The constructor stamps the creation and
 * update times and works out the next occurrence of the birth day and month, storing it in
 * calendar. The display helpers (days left, month name, formatted date, avatar) all read that
 * precomputed calendar rather than the raw date. Equality and hashing rest on link plus
 * creationTime, so two entries for the same link made at different milliseconds stay distinct.
 * Serialization skips state and dirty, which come back as 0 and false because Java does not run
 * this constructor when deserializing.
 */
package app.model;

import android.text.format.DateUtils;
import android.widget.ImageView;

import app.date.CommonUtilsKt;

import com.bumptech.glide.Glide;
import com.zalteno.fbbirthdayfetcher.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A birthday with its next occurrence precomputed in calendar; equality uses link and
 * creationTime, and so does the hash.
 */
public final class BirthdayEntry implements Serializable, BirthdayItem {
    public final String link;
    public final String name;

    public final String bDayString;
    public final String profilePicUrl;
    public final long date;
    public final Calendar calendar;
    /**
     * Transient: this is set to 1 in the constructor, but a deserialized entry reads 0, so code
     * that checks state must handle both values.
     */
    public transient int state;
    public boolean hidden;
    public transient boolean dirty;
    public String label;
    public long lastUpdate;
    public long creationTime;
    public long notifyAt;
    public int count;

    public BirthdayEntry(String link, String name, String bDayString, String profilePicUrl, long date) {
        this.link = link;
        this.name = name;
        this.bDayString = bDayString;
        this.profilePicUrl = profilePicUrl;
        this.date = date;
        label = "";
        // lastUpdate starts equal to creationTime. creationTime also feeds equals and hashCode, so
        // it must not change while an entry sits in a hashed collection.
        creationTime = System.currentTimeMillis();
        lastUpdate = creationTime;
        state = 1;
        // current supplies the year and the time of day; only the day and month come from date.
        Calendar current = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        // If this year's day has already passed, the occurrence moves to next year. With today in
        // June, a March birthday lands next year, while a birthday later in June, or today, stays
        // in this year, so today's entry is reported as today.
        if (month < current.get(Calendar.MONTH) ||
                ((month == current.get(Calendar.MONTH)) && (day < current.get(Calendar.DAY_OF_MONTH)))) {
            current.add(Calendar.YEAR, 1);
        }
        current.set(Calendar.DAY_OF_MONTH, day);
        current.set(Calendar.MONTH, month);
        calendar = current;
    }


    public final String getDaysLeftText() {
        // daysUntil counts from now to calendar. A value of 1 gives "1 day left"; any other value,
        // including 0, takes the plural.
        long daysLeft = CommonUtilsKt.daysUntil(calendar);
        return daysLeft == 1 ? daysLeft + " day left" : daysLeft + " days left";
    }

    @Override
    public final String getMonthName() {
        // getDisplayName can return null when the locale has no name for the field, so an empty
        // string is returned instead.
        String name = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        return name == null ? "" : name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof BirthdayEntry) {
            // areEqual is null-safe for link, and both link and creationTime must match.
            return Intrinsics.areEqual(link, ((BirthdayEntry)obj).link)
                    && creationTime == ((BirthdayEntry)obj).creationTime;
        }
        return false;
    }

    public final boolean isCustom() {
        // The prefix checks are case-sensitive, and a link starting with any of the three prefixes
        // counts as custom.
        return StringsKt.startsWith(link, "custom_", false)
                || StringsKt.startsWith(link, "contact_", false)
                || StringsKt.startsWith(link, "anniversary_", false);
    }

    public final void loadAvatar(ImageView view) {
        // An empty URL shows the bundled account icon instead of starting a load.
        if (!(profilePicUrl.length() > 0)) {
            view.setImageResource(R.drawable.ic_account_circle_24);
            return;
        }
        // Glide loads the URL with the shared profileImageOptions and places the result into the
        // same view.
        Glide.with(view)
                .load(profilePicUrl)
                .apply(CommonUtilsKt.profileImageOptions)
                .into(view);
    }

    // bit 1 of flags resets compact, bit 2 resets abbreviated to false
    public static String formatDisplayDate(BirthdayEntry entry, boolean compact, boolean abbreviated, int flags) {
        // For example, flags 3 forces both options off, giving long names and no year, while flags
        // 0 keeps the values passed in.
        if ((flags & 1) != 0) {
            compact = false;
        }
        if ((flags & 2) != 0) {
            abbreviated = false;
        }

        String monthName;
        // abbreviated picks SHORT names for both the month and the weekday, and LONG names
        // otherwise.
        if (abbreviated) {
            monthName = entry.calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        } else {
            monthName = entry.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        }
        String dayName;
        if (abbreviated) {
            dayName = entry.calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        } else {
            dayName = entry.calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        }
        // Today and tomorrow take precedence over compact. When abbreviated is set, only the bare
        // word is returned.
        if (DateUtils.isToday(entry.calendar.getTimeInMillis())) {
            if (abbreviated) return "Today";
            return "Today, " + dayName + ", " + monthName + ' ' + entry.calendar.get(Calendar.DAY_OF_MONTH);
        } else if (DateUtils.isToday(entry.calendar.getTimeInMillis() - TimeUnit.DAYS.toMillis(1))) {
            if (abbreviated) return "Tomorrow";
            final StringBuilder builder = new StringBuilder();
            builder.append("Tomorrow, ") .append(dayName) .append(", ").append(monthName) .append(' ');
            builder.append(entry.calendar.get(Calendar.DAY_OF_MONTH));
            return builder.toString();
        } else if (compact) {
            final StringBuilder builder = new StringBuilder();
            builder.append(dayName) .append(", ").append(monthName) .append(' ');
            builder.append(entry.calendar.get(Calendar.DAY_OF_MONTH));
            return builder.append(", ") .append(entry.calendar.get(Calendar.YEAR)).toString();
        } else {
            final StringBuilder builder = new StringBuilder();
            builder.append(dayName) .append(", ").append(monthName) .append(' ');
            builder.append(entry.calendar.get(Calendar.DAY_OF_MONTH));
            return builder.toString();
        }
    }

    @Override
    public int hashCode() {
        // Mirrors equals: 31 times the link hash, plus creationTime folded by XOR of its high and
        // low 32 bits, so entries that are equal under equals share a hash.
        int result = link.hashCode();
        result = 31 * result + (int) (creationTime ^ (creationTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // calendar is appended through its own toString, and state, label and the other mutable
        // fields are left out.
        return new StringBuilder("BDay(link='").append(link)
                .append("', name='").append(name)
                .append("', bDayString='").append(bDayString)
                .append("', profilePicUrl='").append(profilePicUrl)
                .append("', date=").append(date)
                .append(", calendar=").append(calendar)
                .append(')').toString();
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public Calendar getCalendar() {
        return calendar;
    }

}
