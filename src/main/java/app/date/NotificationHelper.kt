/*
 * Sets up and posts the daily birthday reminder. createChannels registers one high-importance
 * channel, and showBirthdayNotification takes its title from birthdayText and posts it under a
 * fixed id. From Android 8, a notification whose channel does not exist is not shown, so
 * createChannels has to run before anything is posted.
 */
package app.date

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalteno.fbbirthdayfetcher.R

/**
 * The daily reminder's notification: its channel and the notification naming the day's
 * birthdays with the texts of [loadConfig].
 */
object NotificationHelper {
    const val CHANNEL_ID = "daily_reminders"
    /**
     * Each call to notify with this one id replaces a reminder that is still showing, so reminders
     * never stack.
     */
    const val NOTIFICATION_ID = 1001

    @JvmStatic
    fun createChannels(context: Context) {
        // Channels only exist from Android 8 (API 26). On older versions the builder's priority
        // sets the importance instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.widgets_channel_birthdays),
                NotificationManager.IMPORTANCE_HIGH
            ).apply { description = context.getString(R.string.widgets_channel_birthdays_desc) }
            // If getSystemService returns null, no channel is created.
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    /** "Anna has birthday today" for one name, "Anna, Ben and Carl have birthdays today" for more. */
    @JvmStatic
    fun birthdayText(names: List<String>): String {
        // The list must hold at least one name, because last() throws on an empty list. For
        // example, ["Anna", "Ben", "Carl"] gives "Anna, Ben" + " and " + "Carl" in place of
        // @names.
        val texts = loadConfig()
        return if (names.size == 1) texts.singleNameText.replace("@name", names[0])
        else texts.multipleNamesText.replace(
            "@names", names.dropLast(1).joinToString(", ") + " and " + names.last()
        )
    }

    /**
     * The lint check for the notification permission is silenced, so callers decide whether
     * posting is allowed.
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun showBirthdayNotification(
        context: Context,
        manager: NotificationManagerCompat,
        names: List<String>,
        contentIntent: PendingIntent
    ) {
        val text = birthdayText(names)
        // Tapping the notification fires contentIntent, and autoCancel then removes it.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_account_circle_24)
            .setContentTitle(text)
            .setContentText(context.getString(R.string.widgets_notification_text))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}
