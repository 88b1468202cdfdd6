/*
 * Splash screen that applies window colours and night mode, then decides where to go. It registers
 * a SplashDataListener for one read of the Firebase "settings" node, and calls proceedFurther at
 * once when WAIT_FOR_FIREBASE is false. proceedFurther sends a logged-out user to login. For a
 * logged-in user it reads the stored birthdays on ioScope, and ProceedFurtherRouteCoroutine then
 * chooses login, lock or home on defaultScope; a lock result comes back through onActivityResult.
 * The screen also shows an exit button after a delay, and schedules the daily reminder when it is
 * enabled but no tagged work is running or enqueued.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.StatusRunnable;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.R;

import java.util.List;
import java.util.concurrent.CancellationException;

import app.birthday.BindingActivity;
import app.birthday.SplashDataListener;
import app.date.CommonUtilsKt;
import com.zalteno.fbbirthdayfetcher.databinding.ActivitySplashBinding;
import kotlinx.coroutines.SupervisorKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import logging.Logger;
import prefs.PrefKey;
import scheduling.WorkScheduler;
import utils.ViewUtils;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SplashActivity extends BindingActivity<ActivitySplashBinding> {

	/**
	 * Points at the "settings" node. It is obtained in the constructor, so the listener is always
	 * added to and removed from the same reference.
	 */
	public final DatabaseReference settingsReference;
	/**
	 * A SupervisorJob, so one failing child coroutine does not cancel its siblings or the job
	 * itself.
	 */
	public final CompletableJob job = SupervisorKt.SupervisorJob(null);
	/**
	 * Both scopes share job as their parent, so cancelling job in onDestroy stops
	 * work on either dispatcher.
	 */
	public final CoroutineScope defaultScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(job));
	public final CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));

	/**
	 * Kept so onPause and onResume remove and re-add the same listener instance; it is null until
	 * onCreate runs.
	 */
	public SplashDataListener firebaseWaiter;

	public SplashActivity() {
		super(SplashBindingInflater.INSTANCE);
		settingsReference = FirebaseDatabase.getInstance().getReference("settings");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonUtilsKt.setupStatusBar(getWindow());
		getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.baseColorPrimary));

		if (CommonUtilsKt.isDarkTheme(App.Companion.getContext())) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		} else {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		}

		// WAIT_FOR_FIREBASE is read with true as the default. The listener is registered whatever
		// the flag, and the flag is also handed to the listener.
		boolean waitForFirebase = PrefKey.WAIT_FOR_FIREBASE.get(true);
		SplashDataListener firebaseWaiter = new SplashDataListener(waitForFirebase, this);
		settingsReference.addListenerForSingleValueEvent(firebaseWaiter);
		this.firebaseWaiter = firebaseWaiter;
		// Not waiting means routing starts now, before the settings read has returned.
		if (!waitForFirebase) {
			proceedFurther();
		}

		// The exit button appears after CLOSE_BUTTON_SHOW_DELAY milliseconds, with 3000 passed as
		// the default. A Handler built with no arguments uses the calling thread's looper, which
		// here is the main thread's.
		new Handler().postDelayed(this::startCloseButtonAnimation, PrefKey.CLOSE_BUTTON_SHOW_DELAY.get(3_000L));

		getBinding().btnExit.setOnClickListener(v -> finish());

		if (PrefKey.DAILY_REMINDER_ENABLED.get(false)) {
			// The reminder counts as scheduled while any tagged work is running or enqueued
			boolean reminderScheduled = true;
			WorkManagerImpl workManager = WorkManagerImpl.getInstance(App.Companion.getContext());
			StatusRunnable<List<WorkInfo>> statusRunnable = StatusRunnable.forTag(workManager, WorkScheduler.REMINDER_TAG);
			// The status query runs on WorkManager's task executor, and get below waits for its
			// result.
			workManager.getWorkTaskExecutor().executeOnTaskThread(statusRunnable);
			ListenableFuture<List<WorkInfo>> workInfos = statusRunnable.getFuture();
			checkWork:
			{
				try {
					// An empty list, or one with no running or enqueued work, ends the loop and
					// falls through to false, so the reminder gets scheduled.
					for (WorkInfo workInfo : workInfos.get()) {
						WorkInfo.State state = workInfo.getState();
						if (state != WorkInfo.State.RUNNING && state != WorkInfo.State.ENQUEUED) {
							continue;
						}
						break checkWork;
					}
				} catch (Exception e) {
					FirebaseCrashlytics.getInstance().recordException(e);
				}
				reminderScheduled = false;
			}
			if (!reminderScheduled) {
				WorkScheduler.scheduleDailyReminder();
			}
		}

		Logger.log(this, "SplashActivity", "FCM Token: " + PrefKey.FIREBASE_TOKEN.get(""));
	}

	/**
	 * Only changes visibility, and only while the activity is not finishing, so a delay that fires
	 * during finish does nothing.
	 */
	private void startCloseButtonAnimation() {
		if (!isFinishing()) {
			getBinding().btnExit.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 102 is the request code ProceedFurtherRouteCoroutine uses for the lock screen. Result
		// 101 opens home, and every other result, including a cancelled lock, closes the splash.
		if (requestCode == 102) {
			if (resultCode == 101) {
				ViewUtils.openActivity(this, Reflection.getOrCreateKotlinClass(HomeActivity.class));
			} else {
				finish();
			}
		}
	}

	/**
	 * Leaving out the super call swallows the back press, so btnExit is the only way out.
	 */
	@Override
	public final void onBackPressed() {
		// do not perform any action
	}

	@Override
	public final void onPause() {
		// Removing the listener while paused stops it from delivering to a paused screen; onResume
		// registers it again.
		super.onPause();
		SplashDataListener waiter = firebaseWaiter;
		if (waiter != null) {
			settingsReference.removeEventListener(waiter);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		SplashDataListener waiter = firebaseWaiter;
		if (waiter != null) {
			// Added again until it has fired, as onPause removed it; removing first keeps the
			// registration made in onCreate single.
			settingsReference.removeEventListener(waiter);
			settingsReference.addListenerForSingleValueEvent(waiter);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		job.cancel((CancellationException) null);
		// ioScope is child of job; no need to cancel separately.
	}

	/**
	 * Does nothing while the activity is finishing, so a late call after exit opens no screen.
	 */
	public final void proceedFurther() {
		if (!isFinishing()) {
			if (CommonUtilsKt.isLoggedIn()) {
				// Local coroutine class that captures this activity; invoke creates a fresh
				// instance through create and runs invokeSuspend at once.
				@DebugMetadata(c = "com.zalteno.fbbirthdayfetcher.ui.SplashActivity$proceedFurther$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
				final class ProceedFurtherCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
					@Override
					public final Object invokeSuspend(Object result) {
						ResultKt.throwOnFailure(result);
						// This repository read runs on ioScope. Whether the list is empty decides
						// between login and the lock or home choice.
						boolean noBirthdays = App.getRepository().getBirthdays().isEmpty();
						SplashActivity activity = SplashActivity.this;
						BuildersKt.launch(activity.defaultScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProceedFurtherRouteCoroutine(noBirthdays, activity, null));
						return Unit.INSTANCE;
					}

					public ProceedFurtherCoroutine(Continuation<? super ProceedFurtherCoroutine> continuation) {
						super(2, (Continuation) continuation);
					}

					@Override
					public final Object invoke(Object scope, Object continuation) {
						ProceedFurtherCoroutine coroutine = (ProceedFurtherCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation);
						Unit unit = Unit.INSTANCE;
						coroutine.invokeSuspend(unit);
						return unit;
					}

					@Override
					public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
						return (Continuation<Unit>) (Continuation) new ProceedFurtherCoroutine((Continuation) continuation);
					}
				}
				BuildersKt.launch(ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProceedFurtherCoroutine(null));
			} else {
				ViewUtils.openActivity(this, Reflection.getOrCreateKotlinClass(LoginActivity.class));
			}
		}
	}

}
