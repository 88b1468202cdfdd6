/*
 * Coroutine body that picks the splash screen's next screen from a flag and a preference. It opens
 * the login screen when there are no birthdays, the lock screen when a PIN is enabled, and the
 * home screen otherwise. invoke builds a fresh instance through create and makes the choice at
 * once.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import prefs.PrefKey;
import utils.ViewUtils;
import kotlin.ResultKt;

@DebugMetadata(c = "com.zalteno.fbbirthdayfetcher.ui.SplashActivity$proceedFurther$1$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class ProceedFurtherRouteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	// True when the repository held no birthdays at the moment SplashActivity checked it; this
	// case is tested before the PIN preference.
	public final boolean noBirthdays;
	public final SplashActivity activity;

	@Override
	public final Object invoke(Object scope, Object completion) {
		ProceedFurtherRouteCoroutine coroutine = (ProceedFurtherRouteCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new ProceedFurtherRouteCoroutine(noBirthdays, activity, (Continuation) continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);

		if (noBirthdays) {
			ViewUtils.openActivity(activity, Reflection.getOrCreateKotlinClass(LoginActivity.class));
		} else if (PrefKey.PIN_ENABLED.get(false)) {
			ComponentActivity componentActivity = activity;
			LockActivity.Type lockType = LockActivity.Type.LOCK;
			// The lock screen is started for a result with request code 102 and type LOCK.
			// SplashActivity.onActivityResult opens home on result 101 and finishes on any other
			// result.
			componentActivity.startActivityForResult(new Intent(componentActivity, LockActivity.class).putExtra("type", lockType), 102);
		} else {
			ViewUtils.openActivity(activity, Reflection.getOrCreateKotlinClass(HomeActivity.class));
		}

		return Unit.INSTANCE;
	}

	public ProceedFurtherRouteCoroutine(boolean birthdaysEmpty, SplashActivity splashActivity, Continuation<? super ProceedFurtherRouteCoroutine> continuation) {
		super(2, (Continuation) continuation);
		noBirthdays = birthdaysEmpty;
		activity = splashActivity;
	}

}
