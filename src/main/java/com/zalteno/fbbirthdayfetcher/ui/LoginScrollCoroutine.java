/*
 * Coroutine body that moves the login activity's view pager forward one page with a smooth scroll,
 * unless the pager has no adapter or already shows the last page. invoke builds a fresh instance
 * through create and runs it at once.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

@DebugMetadata(c = "com.zalteno.fbbirthdayfetcher.ui.LoginActivity$ViewPagerAdapter$instantiateItem$2$1$1$1", f = "LoginActivity.kt", l = {}, m = "invokeSuspend")
public final class LoginScrollCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final LoginActivity activity;

	public LoginScrollCoroutine(LoginActivity loginActivity, Continuation<? super LoginScrollCoroutine> continuation) {
		super(2, (Continuation) continuation);
		this.activity = loginActivity;
	}

	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		ViewPager viewPager = this.activity.getBinding().viewPager;
        PagerAdapter adapter = viewPager.getAdapter();

        // Pages are zero-based, so the last one is getCount() - 1. With 3 pages, current item 0
        // moves to 1, while current item 2 stays put; a missing adapter also leaves the pager
        // alone.
        if (adapter != null && (adapter.getCount() - 1) != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
	}

	public final Object invoke(Object scope, Object completion) {
		LoginScrollCoroutine coroutine = (LoginScrollCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	// Only the activity is copied; the scope argument is not used.
	public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new LoginScrollCoroutine(activity, (Continuation) continuation);
	}
}
