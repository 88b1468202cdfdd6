/*
 * Drives a home-screen widget that lists upcoming birthdays. refreshWidget builds its RemoteViews:
 * the header opens SplashActivity, the refresh icon broadcasts REFRESH_ACTION back to this
 * provider, and list rows share a TOAST_ACTION template that each row fills in. onReceive turns
 * those broadcasts into calls, messages, Messenger or profile screens, or a re-render. After every
 * broadcast it reschedules background refresh and, if enabled, the daily reminder. onUpdate and
 * option changes both funnel into refreshWidget, one widget id at a time.
 */
package com.zalteno.fbbirthdayfetcher.widgets

import scheduling.WorkScheduler
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import app.birthday.ui.ContactNumberFragment
import app.date.dialNumber
import app.date.formatDateHeader
import app.date.isDarkTheme
import app.date.openFacebookProfile
import app.date.openMessengerLink
import app.date.openMessengerProfile
import app.date.sendSms
import app.date.sendWhatsAppMessage
import app.date.updateUpcomingWidget
import app.model.BirthdayEntry
import app.model.LabelFlag as Contact
import logging.Logger
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity
import com.zalteno.fbbirthdayfetcher.ui.SplashActivity
import com.zalteno.fbbirthdayfetcher.ui.TransparentActivity
import prefs.PrefKey

/** The row actions; the list factory names them [UpcomingBDaysAppWidget.Action]. */
typealias ClickAction = UpcomingBDaysAppWidget.Action

class UpcomingBDaysAppWidget : AppWidgetProvider() {
    /**
     * A row click carries one of these values under the "action" key, and onReceive runs one
     * branch per value.
     */
    enum class Action { CALL, MSG, WHATSAPP, MESSENGER, PROFILE, PROFILE_IN_APP }

    /**
     * super.onReceive runs first so standard widget broadcasts still reach onUpdate and
     * onAppWidgetOptionsChanged before the custom handling below.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Logger.logEvent("onReceive")
        val appWidgetManager = AppWidgetManager.getInstance(context)
        if (intent.action == "com.zalteno.fbbirthdayfetcher.TOAST_ACTION") {
            intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            // The bundle comes from the clicked row's fill-in intent merged into the TOAST_ACTION
            // template. With no bundle, the entry is null and the action falls back to
            // PROFILE_IN_APP.
            val extras = intent.getBundleExtra("com.zalteno.fbbirthdayfetcher.EXTRA_ITEM")
            val fbBirthdayEntry = extras?.getSerializable("bday") as BirthdayEntry?
            val clickAction = extras?.getSerializable("action") as ClickAction? ?: ClickAction.PROFILE_IN_APP
            when (clickAction) {
                ClickAction.CALL -> {
                    val contacts = extras?.getSerializable("contactList") as ArrayList<Contact>
                    // With exactly one number, it dials straight away. Zero or several numbers
                    // open TransparentActivity in contact mode with the CALL view type, so the
                    // user can choose.
                    if (contacts.size == 1)
                        dialNumber(context, contacts[0].label)
                    else {
                        val contactIntent = Intent(context, TransparentActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("bDay", fbBirthdayEntry)
                            .putExtra("contactList", contacts)
                            .putExtra("contactViewType", ContactNumberFragment.ViewType.CALL)
                            .putExtra("viewType", TransparentActivity.ViewType.CONTACT)
                        context.startActivity(contactIntent)
                    }

                }
                ClickAction.MSG -> {
                    val contacts = extras?.getSerializable("contactList") as ArrayList<Contact>
                    // Unlike CALL, the direct path also needs a non-null entry, because the text
                    // is built from it and the saved default message ("" when none is stored).
                    // Otherwise the chooser opens with the MESSAGE view type.
                    if (contacts.size == 1 && fbBirthdayEntry != null) {
                        sendSms(
                            contacts[0].label, fbBirthdayEntry,
                            PrefKey.DEFAULT_MESSAGE.getValue("")
                        )
                    } else {
                        val contactIntent = Intent(context, TransparentActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("bDay", fbBirthdayEntry)
                            .putExtra("contactList", contacts)
                            .putExtra("contactViewType", ContactNumberFragment.ViewType.MESSAGE)
                            .putExtra("viewType", TransparentActivity.ViewType.CONTACT)
                        context.startActivity(contactIntent)
                    }

                }
                ClickAction.WHATSAPP -> {
                    // WhatsApp numbers come from their own "wpContactList" key and are passed on
                    // under that same key, not "contactList".
                    val contacts = extras?.getSerializable("wpContactList") as ArrayList<Contact>
                    if (contacts.size == 1 && fbBirthdayEntry != null) {
                        sendWhatsAppMessage(
                            contacts[0].label, fbBirthdayEntry,
                            PrefKey.DEFAULT_MESSAGE.getValue("")
                        )
                    } else {
                        val contactIntent = Intent(context, TransparentActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("bDay", fbBirthdayEntry)
                            .putExtra("wpContactList", contacts)
                            .putExtra("contactViewType", ContactNumberFragment.ViewType.WHATSAPP)
                            .putExtra("viewType", TransparentActivity.ViewType.CONTACT)
                        context.startActivity(contactIntent)
                    }

                }
                ClickAction.MESSENGER -> {
                    if (fbBirthdayEntry != null) {
                        val packageManager = App.instance.packageManager
                        var messengerInstalled = false
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // so reaching the next line means it is installed.
                        try {
                            packageManager.getPackageInfo("com.facebook.orca", PackageManager.GET_ACTIVITIES)
                            messengerInstalled = true
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                        if (messengerInstalled) {
                            // Every slash is removed from the link, so "/jane.doe" becomes
                            // "jane.doe".
                            openMessengerLink(fbBirthdayEntry.link.replace("/", ""))
                        } else if (fbBirthdayEntry.label.isBlank()) {
                            val messengerIntent = Intent(context, TransparentActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("bDay", fbBirthdayEntry)
                                .putExtra("viewType", TransparentActivity.ViewType.MESSENGER)
                            context.startActivity(messengerIntent)
                        } else {
                            openMessengerProfile(fbBirthdayEntry.label)
                        }
                    }

                }
                ClickAction.PROFILE_IN_APP -> {
                    // Runs even when the entry is null, for example when the bundle was missing,
                    // and marks the launch with the fromWidget extra.
                    val profileIntent =
                        Intent(context, ProfileActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("bDay", fbBirthdayEntry)
                            .putExtra("fromWidget", true)
                    context.startActivity(profileIntent)
                }
                ClickAction.PROFILE -> {
                    // Custom entries and a null entry are skipped, so PROFILE does nothing for
                    // them.
                    if (fbBirthdayEntry != null && !fbBirthdayEntry.isCustom()) openFacebookProfile(
                        fbBirthdayEntry,
                        context
                    )
                }
            }
        } else if (intent.action == "com.zalteno.fbbirthdayfetcher.REFRESH_ACTION") {
            // Defaults to 0 rather than INVALID_APPWIDGET_ID when the extra is missing, so
            // refreshWidget is then called with id 0.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            refreshWidget(context, appWidgetManager, appWidgetId)
        } else {
            val action = intent.action
            // A null action or the standard update action skips this, since updates already reach
            // onUpdate through super.onReceive. Any other action refreshes the upcoming widgets
            // through updateUpcomingWidget.
            if (action != null && action != AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
                updateUpcomingWidget()
            }
        }
        // This runs after every branch, clicks included, so each received broadcast re-arms the
        // periodic refresh and, when the preference is on, the daily reminder.
        WorkScheduler.scheduleRefresh(true)

        val isDailyReminderEnabled = PrefKey.DAILY_REMINDER_ENABLED.getValue(false)
        if (isDailyReminderEnabled)
            WorkScheduler.scheduleDailyReminder()

    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            refreshWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)

    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        Logger.logDebug("UpcomingBDaysAppWidget", "onAppWidgetOptionsChanged: ")
        // Resizing or other option changes rebuild the whole widget. newOptions itself is not
        // read.
        refreshWidget(context, appWidgetManager, appWidgetId)
    }

    companion object {
        /**
         * Builds the full view tree for one widget and pushes it. The dark or light layout is
         * picked again from isDarkTheme on each call.
         */
        @JvmStatic
        fun refreshWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            Logger.logDebug("UpcomingBDaysAppWidget", "updateAppWidget: ")
            val views: RemoteViews
            views =
                if (isDarkTheme(context))
                    RemoteViews(context.packageName, R.layout.upcoming_b_days_app_widget_dark)
                else RemoteViews(
                    context.packageName,
                    R.layout.upcoming_b_days_app_widget
                )


            views.setTextViewText(R.id.tvHeaderText, formatDateHeader(context, false))
            // set up intents
            var clickIntent: Intent? = Intent(context, SplashActivity::class.java)
            // On S and later the flag passed is FLAG_IMMUTABLE alone, replacing
            // FLAG_UPDATE_CURRENT; earlier versions pass FLAG_UPDATE_CURRENT.
            val headerPendingIntent =
                PendingIntent.getActivity(
                    context, 0, clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_IMMUTABLE
                        } else {
                            it
                        }
                    }
                )
            views.setOnClickPendingIntent(R.id.tvHeaderText, headerPendingIntent)
            // Refresh button
            clickIntent = Intent(context, UpcomingBDaysAppWidget::class.java)
            clickIntent.action = "com.zalteno.fbbirthdayfetcher.REFRESH_ACTION"
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Storing the intent's own URI, which includes the widget id extra, as its data makes
            // intents for different widgets unequal under Intent.filterEquals. PendingIntents that
            // share request code 0 therefore stay separate per widget.
            clickIntent.data = Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME))
            val pendingIntentReorder =
                PendingIntent.getBroadcast(
                    context,
                    0,
                    clickIntent,
                    Build.VERSION.SDK_INT.let {
                        if (it >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    })
            views.setOnClickPendingIntent(R.id.imgRefresh, pendingIntentReorder)


            // List item clicks
            clickIntent = Intent(context, UpcomingBDaysAppWidget::class.java)
            clickIntent.action =
                "com.zalteno.fbbirthdayfetcher.TOAST_ACTION"
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            clickIntent.data = Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME))
            val pendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    0,
                    clickIntent,
                    Build.VERSION.SDK_INT.let {
                        // The template must be mutable on S and later because each row's fill-in
                        // intent adds its extras to it on click. The refresh intent above needs no
                        // changes and is immutable there.
                        if (it >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )

            views.setPendingIntentTemplate(R.id.upcomingList, pendingIntent)


            val intent = Intent(context, UpcomingBDayRemoteViewsService::class.java)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // The same data trick gives each widget a distinct service intent, so their list
            // adapters are not shared. The id is carried under both EXTRA_APPWIDGET_ID and
            // "widget_id".
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            intent.putExtra("widget_id", appWidgetId)
            views.setRemoteAdapter(R.id.upcomingList, intent)
            views.setEmptyView(R.id.upcomingList, R.id.imgEmptyView)
            // Makes the list's factory reload its rows. The rebuilt views then replace the
            // widget's current ones.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.upcomingList)
            appWidgetManager.updateAppWidget(appWidgetId, views)


        }
    }
}
