package app.model;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.date.CommonUtilsKt;

import builders.LogBuilderUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zalteno.fbbirthdayfetcher.R;

import manager.FrameWaiter;
import manager.RequestManagerRetriever;

import runtime.Intrinsics;

import text.StringsKt;

import util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A birthday with its next occurrence precomputed in calendar; equality uses link and
 * creationTime, while the hash uses other fields.
 */
public final class BirthdayEntry implements Serializable, BirthdayItem {
    public final String link;
    public final String name;

    public final String bDayString;
    public final String profilePicUrl;
    public final long date;
    public final Calendar calendar;
    public transient int state;
    public boolean hidden;
    public transient boolean dirty;
    public String label;
    public long lastUpdate;
    public long creationTime;
    public long notifyAt;
    public int count;

    public BirthdayEntry(String link, String name, String bDayString, String profPicUrl, long date) {
        this.link = link;
        this.name = name;
        this.bDayString = bDayString;
        this.profilePicUrl = profPicUrl;
        this.date = date;
        label = "";
        creationTime = System.currentTimeMillis();
        lastUpdate = creationTime;
        state = 1;
        Calendar current = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        // A birthday already past this year moves to next year; today itself stays this year.
        // Example: on Mar 10, a Mar 9 date gives next year's Mar 9, a Mar 10 date gives this
        // year's.
        if (month < current.get(Calendar.MONTH) ||
                ((month == current.get(Calendar.MONTH)) && (day < current.get(Calendar.DAY_OF_MONTH)))) {
            current.add(Calendar.YEAR, 1);
        }
        // The day is set before the month, so a Feb 29 date in a non-leap target year is rolled
        // forward by Calendar's lenient handling.
        current.set(Calendar.DAY_OF_MONTH, day);
        current.set(Calendar.MONTH, month);
        calendar = current;
    }


    public final String getDaysLeftText() {
        long daysLeft = CommonUtilsKt.daysUntil(calendar);
        // Singular only for exactly one day; 0 gives "0 days left".
        return daysLeft == 1 ? daysLeft + " day left" : daysLeft + " days left";
    }

    @Override
    public final String getMonthName() {
        String name = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        return name == null ? "" : name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof BirthdayEntry) {
            return Intrinsics.areEqual(link, ((BirthdayEntry)obj).link)
                    && creationTime == ((BirthdayEntry)obj).creationTime;
        }
        return false;
    }

    /**
     * Entries whose link starts with one of these prefixes were created locally rather than
     * fetched.
     */
    public final boolean isCustom() {
        return StringsKt.startsWith(link, "custom_", false)
                || StringsKt.startsWith(link, "contact_", false)
                || StringsKt.startsWith(link, "anniversary_", false);
    }

    public final void loadAvatar(ImageView view) {
        // An empty picture URL shows the default account icon and skips image loading.
        if (!(profilePicUrl.length() > 0)) {
            view.setImageResource(R.drawable.ic_account_circle_24);
            return;
        }
        RequestManagerRetriever retriever = Glide.getRetriever(view.getContext());
        RequestManager requestManager;
        // Picks a request manager scoped to the enclosing fragment or activity so loads stop with
        // its lifecycle; background threads and views outside an activity use the application
        // scope.
        if (!Util.isOnBackgroundThread()) {
            if (view.getContext() == null) {
                throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
            }
            Activity activity = RequestManagerRetriever.findActivity(view.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    retriever.tempViewToSupportFragment.clear();
                    RequestManagerRetriever.findAllSupportFragmentsWithViews(
                            fragmentActivity.getSupportFragmentManager().mFragmentStore.getFragments(),
                            retriever.tempViewToSupportFragment);
                    View contentView = fragmentActivity.findViewById(android.R.id.content);
                    androidx.fragment.app.Fragment supportFragment = null;
                    // walk up the view tree until a view owned by a fragment is found
                    for (View current = view; !current.equals(contentView); current = (View) current.getParent()) {
                        supportFragment = retriever.tempViewToSupportFragment.getOrDefault(current, null);
                        if (supportFragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    // The temporary view-to-fragment map is cleared after each lookup so it never
                    // holds views between calls.
                    retriever.tempViewToSupportFragment.clear();
                    if (supportFragment != null) {
                        if (supportFragment.getContext() == null) {
                            throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
                        }
                        if (Util.isOnBackgroundThread()) {
                            requestManager = retriever.getApplicationManager(supportFragment.getContext().getApplicationContext());
                        } else {
                            if (supportFragment.getActivity() != null) {
                                FrameWaiter frameWaiter = retriever.frameWaiter;
                                supportFragment.getActivity();
                                frameWaiter.registerSelf();
                            }
                            androidx.fragment.app.FragmentManager childFragmentManager = supportFragment.getChildFragmentManager();
                            requestManager = retriever.supportFragmentGet(supportFragment.getContext(), childFragmentManager,
                                    supportFragment, supportFragment.isVisible());
                        }
                    } else {
                        requestManager = retriever.get(fragmentActivity);
                    }
                } else {
                    retriever.tempViewToFragment.clear();
                    retriever.findAllFragmentsWithViews(activity.getFragmentManager(), retriever.tempViewToFragment);
                    View contentView = activity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    for (View current = view; !current.equals(contentView); current = (View) current.getParent()) {
                        fragment = retriever.tempViewToFragment.getOrDefault(current, null);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.tempViewToFragment.clear();
                    if (fragment == null) {
                        requestManager = retriever.get(activity);
                    } else {
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!Util.isOnBackgroundThread()) {
                            if (fragment.getActivity() != null) {
                                FrameWaiter frameWaiter = retriever.frameWaiter;
                                fragment.getActivity();
                                frameWaiter.registerSelf();
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.fragmentGet(fragment.getActivity(), childFragmentManager, fragment,
                                    fragment.isVisible());
                        } else {
                            requestManager = retriever.getApplicationManager(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                requestManager = retriever.getApplicationManager(view.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.getApplicationManager(view.getContext().getApplicationContext());
        }
        new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context)
                .load(profilePicUrl)
                .apply(CommonUtilsKt.profileImageOptions)
                .into(view);
    }

    // bit 1 of flags resets compact, bit 2 resets abbreviated to false
    public static String formatDisplayDate(BirthdayEntry entry, boolean compact, boolean abbreviated, int flags) {
        if ((flags & 1) != 0) {
            compact = false;
        }
        if ((flags & 2) != 0) {
            abbreviated = false;
        }

        String monthName;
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
        // Today and tomorrow get a prefix; abbreviated returns the prefix alone, and only the
        // compact case of other days appends the year.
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
        int result = link.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + bDayString.hashCode();
        result = 31 * result + profilePicUrl.hashCode();
        result = 31 * result + calendar.hashCode();
        // Folds the 64-bit date into 32 bits by XOR of its high and low halves.
        result = 31 * result + (int) (date ^ (date >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return LogBuilderUtils.begin("BDay(link='").append(link)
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
