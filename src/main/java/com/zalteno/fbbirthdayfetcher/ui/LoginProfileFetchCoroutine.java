/*
 * Coroutine body that hands the user binding held by the login activity's pager adapter to
 * LoginActivity.loadProfilePic. invoke builds a fresh instance through create and runs its body at
 * once with Unit, with no suspension in between.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import com.zalteno.fbbirthdayfetcher.databinding.UserBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

@DebugMetadata(c = "com.zalteno.fbbirthdayfetcher.ui.LoginActivity$profileFetchingFragment$2$1$1$1", f = "LoginActivity.kt", l = {}, m = "invokeSuspend")
public final class LoginProfileFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final LoginActivity activity;

	public LoginProfileFetchCoroutine(LoginActivity loginActivity, Continuation<? super LoginProfileFetchCoroutine> continuation) {
		super(2, (Continuation) continuation);
		this.activity = loginActivity;
	}

	public final Object invokeSuspend(Object result) {
		// throwOnFailure rethrows a failed incoming result, so nothing is loaded in that case.
		ResultKt.throwOnFailure(result);
		LoginActivity loginActivity = this.activity;
		UserBinding profileBinding = loginActivity.pagerAdapter.userBinding;
		// A null binding throws an uninitialized-property exception naming profileBinding instead
		// of passing null to loadProfilePic.
		if (profileBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
			throw null;
		}
		LoginActivity.loadProfilePic(loginActivity, profileBinding);
		return Unit.INSTANCE;
	}

	public final Object invoke(Object scope, Object completion) {
		LoginProfileFetchCoroutine coroutine = (LoginProfileFetchCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	// The new instance keeps the activity and the given continuation; the scope argument is
	// unused.
	public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new LoginProfileFetchCoroutine(activity, (Continuation) continuation);
	}

}
