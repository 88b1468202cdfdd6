/*
 * Prepares the app's first screen and routes the user onward. onCreate applies edge-to-edge layout
 * and night mode, posts a delayed task and a click listener on the bound views, enqueues a unique
 * one-time sync work request, and may schedule a daily reminder. It then either starts a login
 * check coroutine on ioScope or navigates to LoginActivity. Both coroutine scopes share one job,
 * which onDestroy cancels. onActivityResult handles request code 102, going to HomeActivity on
 * result 101 and finishing otherwise.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import lambdas.ShowCloseButtonTask;
import lambdas.SkipClickListener;

import utils.CommonUtils;
import utils.Logger;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkInfo.State;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.StatusRunnable;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.workers.FirebaseSyncWorker;

import databinding.ActivityEntryPointBinding;

import i5.x_2;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import config.RemoteConfigKey;

import base.BaseActivity;
import base.ViewBindingInflater;
import base.LoginCheckBlock;

/**
 * The initial entry point of the application.
 * Handles splash logic, login decision, remote config, and global setup.
 */
public final class EntryPointActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Lifecycle-aware coroutine scope tied to this activity.
     */
    public final CompletableJob job = x_2.b();
    /**
     * Both scopes are built on the same job, so a single cancel of that job stops coroutines in
     * either scope.
     */
    public final CoroutineScope defaultScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(job));
    public final CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));

    public EntryPointActivity() {
        super(ViewBindingInflater.INFLATE);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtils.enableEdgeToEdge(this.getWindow());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.surface));

        // Night mode is set explicitly from the check's result, so the app never falls back to the
        // delegate's follow-system default here.
        if (CommonUtils.isDarkMode(App.getContext()))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        // Setup UI delays and background scheduling
        ((ActivityEntryPointBinding) getBinding()).contentView.postDelayed(new ShowCloseButtonTask(26, this), ((Number) RemoteConfigKey.CLOSE_BUTTON_SHOW_DELAY.getValue(3000L)).longValue());

        ((ActivityEntryPointBinding) getBinding()).closeButton.setOnClickListener(new SkipClickListener(7, this));

        Logger.debug("WorkerUtils", "setFirebaseSyncWorker");
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FirebaseSyncWorker.class);
        builder.addTag("FirebaseSyncWorker");
        OneTimeWorkRequest syncRequest = (OneTimeWorkRequest) builder.build();
        // With ExistingWorkPolicy.KEEP, a request under this unique name is dropped while earlier
        // work of that name is still pending or running, so recreating the activity does not queue
        // a second sync.
        WorkManagerImpl.getInstance(App.getContext()).enqueueUniqueWork("FirebaseSyncWorker", ExistingWorkPolicy.KEEP, syncRequest);

        // Schedule the daily reminder only if no such work is already running or enqueued
        checkReminder:
        {
            // The flag defaults to false, so no reminder is scheduled unless remote config yields
            // true.
            if ((Boolean) RemoteConfigKey.DAILY_REMINDER_ENABLED.getValue(Boolean.FALSE)) {
                WorkManagerImpl workManager = WorkManagerImpl.getInstance(App.getContext());
                StatusRunnable<List<WorkInfo>> statusTask = new T0.p_2(workManager);
                workManager.getWorkTaskExecutor().executeOnTaskThread(statusTask);
                ListenableFuture<List<WorkInfo>> workInfos = statusTask.getFuture();
                try {
                    // get() waits for the status query to finish. The first RUNNING or ENQUEUED
                    // entry breaks out of the labeled block and skips scheduling; for example,
                    // [SUCCEEDED, ENQUEUED] breaks at the second entry, while an empty list falls
                    // through and schedules.
                    for (WorkInfo workInfo : workInfos.get()) {
                        State state = workInfo.getState();
                        if (state == State.RUNNING || state == State.ENQUEUED) {
                            break checkReminder;
                        }
                    }
                } catch (Exception e) {
                    // A failed status query is only recorded; control then reaches the scheduling
                    // call, so the reminder is still scheduled.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                Logger.scheduleDailyReminder();
            }
        }

        Logger.info(this, "FCM Token: " + RemoteConfigKey.FIREBASE_TOKEN.getValue(new String()));

        // Decide whether to move to login/home
        if (!isFinishing()) {
            if (CommonUtils.isLoggedIn())
                BuildersKt.launch(ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCheckBlock(this, null));
            else
                Logger.navigate(this, Reflection.getOrCreateKotlinClass(LoginActivity.class));
        }

    }

    /**
     * Cancel any running coroutine when activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling the shared job also ends a login check coroutine that is still running.
        job.cancel(null);
    }

    /**
     * Handle activity results.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 is handled here; result 101 opens HomeActivity, and any other
        // result closes this screen.
        if (requestCode == 102) {
            if (resultCode == 101) Logger.navigate(this, Reflection.getOrCreateKotlinClass(HomeActivity.class));
            else finish();
        }
    }
}
