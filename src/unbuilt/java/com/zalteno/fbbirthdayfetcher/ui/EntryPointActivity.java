package com.zalteno.fbbirthdayfetcher.ui;

import lambdas.ShowCloseButtonTask;
import lambdas.SkipClickListener;

import utils.CommonUtils;
import utils.Logger;

import J0.E_2;
import J0.F_2;
import J0.G_2;
import J0.H_2;
import J0.u_2;
import J0.v_2;

import K0.t_2;

import U0.i;
import U0.k_2;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.workers.FirebaseSyncWorker;

import databinding.ActivityEntryPointBinding;

import i5.D_2;
import i5.W_2;
import i5.x_2;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import n5.e_2;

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
    public final W_2 job = x_2.b();
    /**
     * Both scopes are built around the same job, so what onDestroy does to job applies to work
     * launched in either scope.
     */
    public final e_2 mainScope = x_2.a(G_2.u(D_2.a, job));
    public final e_2 ioScope = x_2.a(G_2.u(D_2.b, job));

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

        // The night mode is set in both branches, so a global mode left from an earlier launch
        // never carries over.
        if (CommonUtils.isDarkMode(com.bumptech.glide.c_2.c()))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        // Setup UI delays and background scheduling
        ((ActivityEntryPointBinding) getBinding()).contentView.postDelayed(new ShowCloseButtonTask(26, this), ((Number) RemoteConfigKey.CLOSE_BUTTON_SHOW_DELAY.getValue(3000L)).longValue());

        ((ActivityEntryPointBinding) getBinding()).closeButton.setOnClickListener(new SkipClickListener(7, this));

        Logger.debug("WorkerUtils", "setFirebaseSyncWorker");
        H_2 builder = new u_2(FirebaseSyncWorker.class);
        ((LinkedHashSet) builder.c).add("FirebaseSyncWorker");
        v_2 syncRequest = (v_2) builder.b();
        t_2.A(com.bumptech.glide.c_2.c()).g("FirebaseSyncWorker", 2, syncRequest);

        // Schedule the daily reminder only if no such work is already running or enqueued
        checkReminder:
        {
            if ((Boolean) RemoteConfigKey.DAILY_REMINDER_ENABLED.getValue(Boolean.FALSE)) {
                t_2 workManager = t_2.A(com.bumptech.glide.c_2.c());
                T0.e_2 statusTask = new T0.p_2(workManager);
                ((T0.o_2) workManager.d.k).execute(statusTask);
                i workInfos = (k_2) statusTask.l;
                try {
                    for (F_2 workInfo : (List<F_2>) workInfos.get()) {
                        E_2 state = workInfo.b;
                        if (state == E_2.RUNNING || state == E_2.ENQUEUED) {
                            // One running or enqueued entry is enough to skip scheduling; an empty
                            // list falls through and schedules the reminder.
                            break checkReminder;
                        }
                    }
                } catch (Exception e) {
                    // If the status query fails, the error is only reported and the reminder is
                    // still scheduled below, so a failed lookup can lead to a duplicate schedule.
                    e3.d_2.a().c(e);
                }
                Logger.scheduleDailyReminder();
            }
        }

        Logger.info(this, "FCM Token: " + RemoteConfigKey.FIREBASE_TOKEN.getValue(new String()));

        // Decide whether to move to login/home
        if (!isFinishing()) {
            // Logged-in users go through LoginCheckBlock on ioScope; everyone else goes straight
            // to LoginActivity.
            if (CommonUtils.isLoggedIn())
                x_2.k(ioScope, null, 0, new LoginCheckBlock(this, null), 3);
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
        job.a(null);
    }

    /**
     * Handle activity results.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 is handled here: result 101 opens the home screen, and any other
        // result, including a cancelled one, closes this activity.
        if (requestCode == 102) {
            if (resultCode == 101) Logger.navigate(this, Reflection.getOrCreateKotlinClass(HomeActivity.class));
            else finish();
        }
    }
}
