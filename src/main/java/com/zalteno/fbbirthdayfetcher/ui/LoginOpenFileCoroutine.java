/*
 * Coroutine body that takes the user binding held by the login activity's pager adapter and passes
 * it to openHomeScreen. invoke builds a fresh instance through create and runs its body straight
 * away with Unit.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import com.zalteno.fbbirthdayfetcher.databinding.UserBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zalteno.fbbirthdayfetcher.ui.LoginActivity$actionOpenFile$1$1$1$1$1", f = "LoginActivity.kt", l = {}, m = "invokeSuspend")
public final class LoginOpenFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final LoginActivity activity;

	public LoginOpenFileCoroutine(LoginActivity loginActivity, Continuation<? super LoginOpenFileCoroutine> continuation) {
		super(2, (Continuation) continuation);
		this.activity = loginActivity;
	}

	// throwOnFailure rethrows a failed incoming result before the activity is touched.
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		LoginActivity loginActivity = this.activity;
		UserBinding profileBinding = loginActivity.pagerAdapter.userBinding;
		// A null binding throws an uninitialized-property exception naming profileBinding, so
		// openHomeScreen never receives null.
		if (profileBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
			throw null;
		}
		loginActivity.openHomeScreen(profileBinding);
		return Unit.INSTANCE;
	}

	public final Object invoke(Object scope, Object completion) {
		LoginOpenFileCoroutine coroutine = (LoginOpenFileCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	// Only the activity is carried into the new instance; the scope argument is ignored.
	public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new LoginOpenFileCoroutine(activity, (Continuation) continuation);
	}

}
