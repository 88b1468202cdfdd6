/*
 * Background worker that posts birthday notifications. It opens the birthday DAO from the database
 * singleton, wraps it in a repository, creates the notification channels, and builds a pending
 * intent that opens the splash screen. It then hands all of these to a BirthdayNotifier coroutine
 * on the IO dispatcher and reports success straight away.
 */
package com.zalteno.fbbirthdayfetcher.workers;

import support.NotificationPermissionChecker;
import kotlinx.coroutines.*;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import logging.Logger;

import com.zalteno.fbbirthdayfetcher.database.BDayDatabase;
import com.zalteno.fbbirthdayfetcher.ui.SplashActivity;

import dao.BDayDao;

import birthday.repository.BDayRepository;

import app.date.BirthdayNotifier;
import app.date.NotificationHelper;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ExactNotificationWorker extends Worker {
    /**
     * Kept so the constructor's context can be used in doWork for the database, the permission
     * checker, the channels and the pending intent.
     */
    public final Context context;

    public ExactNotificationWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
    }

    @Override
    public final ListenableWorker.Result.Success doWork() {
        Logger.debug("ExactNotificationWorker", "doWork");
        Log.d("NotificationUtils", "showBirthdayNotification: ");
        BDayDao bDayDao = BDayDatabase.Companion.getInstance(context).bDayDao();
        BDayRepository repository = new BDayRepository(bDayDao);
        NotificationPermissionChecker notificationPermissionChecker = new NotificationPermissionChecker(context);
        // The channels are created before the notifier coroutine is launched, so they exist before
        // any notification is posted.
        NotificationHelper.createChannels(context);
        Intent intent = new Intent(context, SplashActivity.class);
        // A random request code keeps each notification's pending intent distinct.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (Math.random() * 1000000), intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        // The coroutine runs in a new scope on the IO dispatcher that is not tied to the worker,
        // so doWork does not wait for it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new BirthdayNotifier(repository, context, pendingIntent, notificationPermissionChecker, null));
        // Success is returned whether or not the notifier has finished or thrown.
        return new ListenableWorker.Result.Success();
    }
}
