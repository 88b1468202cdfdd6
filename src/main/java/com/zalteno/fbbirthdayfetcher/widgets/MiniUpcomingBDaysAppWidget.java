/*
 * Builds and refreshes the mini upcoming-birthdays home-screen widget and handles its clicks.
 * refreshWidget picks a light or dark layout, sets the date header, and wires three pending
 * intents: the header opens the splash screen, the refresh icon broadcasts REFRESH_ACTION back to
 * this provider, and list items broadcast TOAST_ACTION. The list is filled through
 * MiniUpcomingBDayRemoteViewsService. onReceive routes these broadcasts, and every broadcast ends
 * with the background work being rescheduled.
 */
package com.zalteno.fbbirthdayfetcher.widgets;

import scheduling.WorkScheduler;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.model.BirthdayEntry;

import logging.Logger;

import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;
import com.zalteno.fbbirthdayfetcher.ui.SplashActivity;

import prefs.PrefKey;

import app.date.CommonUtilsKt;

public final class MiniUpcomingBDaysAppWidget extends AppWidgetProvider {

    /**
     * Read back from a list item's extras bundle; when absent, onReceive treats it as
     * PROFILE_IN_APP.
     */
    public enum WidgetAction {
        PROFILE_IN_APP
    }

    public static void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews;
        Logger.debug("MiniUpcomingBDaysAppWid", "updateAppWidget: appWidgetId=" + appWidgetId);
        // The theme is checked on each refresh, so a theme change only shows after the next
        // refresh.
        if (CommonUtilsKt.isDarkTheme(context)) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.mini_upcoming_b_days_app_widget_dark);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.mini_upcoming_b_days_app_widget);
        }
        remoteViews.setTextViewText(R.id.tvHeaderText, CommonUtilsKt.formatDateHeader(context, true));
        int sdkInt = Build.VERSION.SDK_INT;
        // From Android 12 (S) on, a pending intent must state its mutability, so FLAG_MUTABLE is
        // used there; older versions get FLAG_UPDATE_CURRENT.
        remoteViews.setOnClickPendingIntent(R.id.tvHeaderText, PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), sdkInt >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
        Intent refreshIntent = new Intent(context, MiniUpcomingBDaysAppWidget.class);
        refreshIntent.setAction("com.zalteno.fbbirthdayfetcher.REFRESH_ACTION");
        refreshIntent.putExtra("appWidgetId", appWidgetId);
        // Pending intents are matched on action and data but not on extras, so putting the
        // intent's own URI (which includes the widget id extra) into its data keeps each widget's
        // intent distinct even though every request code is 0.
        refreshIntent.setData(Uri.parse(refreshIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, sdkInt >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.imgRefresh, refreshPendingIntent);
        Intent itemClickIntent = new Intent(context, MiniUpcomingBDaysAppWidget.class);
        itemClickIntent.setAction("com.zalteno.fbbirthdayfetcher.TOAST_ACTION");
        itemClickIntent.putExtra("appWidgetId", appWidgetId);
        itemClickIntent.setData(Uri.parse(itemClickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent itemClickPendingIntent = PendingIntent.getBroadcast(context, 0, itemClickIntent, sdkInt >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        // Each list item's fill-in intent is merged into this template, which is how onReceive
        // finds the EXTRA_ITEM bundle.
        remoteViews.setPendingIntentTemplate(R.id.upcomingList, itemClickPendingIntent);
        Intent serviceIntent = new Intent(context, MiniUpcomingBDayRemoteViewsService.class);
        serviceIntent.putExtra("appWidgetId", appWidgetId);
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // The service reads the id under the key widget_id_1, not appWidgetId.
        serviceIntent.putExtra("widget_id_1", appWidgetId);
        remoteViews.setRemoteAdapter(R.id.upcomingList, serviceIntent);
        // The empty-state image shows whenever the adapter returns no rows.
        remoteViews.setEmptyView(R.id.upcomingList, R.id.imgEmptyView);
        // Tells the list's factory to reload its data even when the adapter intent is unchanged,
        // so a refresh also reloads the rows.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.upcomingList);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Logger.debug("MiniUpcomingBDaysAppWid", "onAppWidgetOptionsChanged: ");
        refreshWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public final void onDisabled(Context context) {
    }

    @Override
    public final void onEnabled(Context context) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class routes standard widget broadcasts such as APPWIDGET_UPDATE to onUpdate
        // and the other callbacks before the custom actions are checked.
        super.onReceive(context, intent);
        Logger.log("onReceive");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if ("com.zalteno.fbbirthdayfetcher.TOAST_ACTION".equals(intent.getAction())) {
            intent.getIntExtra("appWidgetId", 0);
            Bundle bundleExtra = intent.getBundleExtra("com.zalteno.fbbirthdayfetcher.EXTRA_ITEM");
            // With no bundle, bDay is null and the profile screen is still opened, just without a
            // birthday.
            BirthdayEntry bDay = (BirthdayEntry) (bundleExtra != null ? bundleExtra.getSerializable("bday") : null);
            WidgetAction action = (WidgetAction) (bundleExtra != null ? bundleExtra.getSerializable("action") : null);
            if (action == null) {
                action = WidgetAction.PROFILE_IN_APP;
            }
            switch (action) {
                case PROFILE_IN_APP:
                    // FLAG_ACTIVITY_NEW_TASK is required because this starts an activity from a
                    // receiver context rather than from an activity.
                    context.startActivity(new Intent(context, ProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("bDay", bDay).putExtra("fromWidget", true));
                    break;
                default:
                    break;
            }
        } else if ("com.zalteno.fbbirthdayfetcher.REFRESH_ACTION".equals(intent.getAction())) {
            refreshWidget(context, appWidgetManager, intent.getIntExtra("appWidgetId", 0));
        } else {
            String otherAction = intent.getAction();
            // APPWIDGET_UPDATE is skipped because super.onReceive already sent it to onUpdate; a
            // null action does nothing.
            if (otherAction != null && !otherAction.equals("android.appwidget.action.APPWIDGET_UPDATE")) {
                CommonUtilsKt.updateMiniWidget();
            }
        }
        // Every received broadcast re-arms the scheduled work.
        WorkScheduler.scheduleDayChangeUpdate(true);
        // The reminder is rescheduled only when the preference is true, and it defaults to false
        // when unset.
        if (PrefKey.DAILY_REMINDER_ENABLED.get(Boolean.FALSE).booleanValue()) {
            WorkScheduler.scheduleDailyReminder();
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is refreshed on its own; an empty array refreshes nothing.
        for (int appWidgetId : appWidgetIds) {
            refreshWidget(context, appWidgetManager, appWidgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
