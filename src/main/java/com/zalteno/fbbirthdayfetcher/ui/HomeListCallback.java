/*
 * Takes a birthday list and the fetching fragment, then launches a coroutine on the activity's
 * ioScope that passes both, with the activity and the coroutine's continuation, to
 * fetchBirthdaysContinuation.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import java.util.List;

import app.birthday.fetch.BirthdayFetchingFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HomeListCallback extends Lambda implements Function2 {

	public final HomeActivity activity;

	public final Object invoke(Object birthdays, Object fetchingFragment) {
		List list = (List) birthdays;
		BirthdayFetchingFragment fragment = (BirthdayFetchingFragment) fetchingFragment;
		// launch returns without waiting, so invoke finishes before that processing does.
		BuildersKt.launch(activity.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> FetchBirthdaysContinuationKt.fetchBirthdaysContinuation(list, activity, fragment, c));
		return Unit.INSTANCE;
	}

	public HomeListCallback(HomeActivity homeActivity) {
		super(2);
		activity = homeActivity;
	}

}
