/*
 * Takes a found-birthday count, logs it under the "HomeActivity" tag and launches
 * HomeFetchBirthdaysCoroutine on the activity's mainScope, which writes that count into the
 * loading dialog.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import logging.Logger;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HomeCountCallback extends Lambda implements Function1 {

	public final HomeActivity activity;

	public final Object invoke(Object countArg) {
		// The count arrives boxed as a Number, so any numeric box is accepted and narrowed with
		// intValue.
		int count = ((Number) countArg).intValue();
		Logger.log(activity, "HomeActivity", "count = " + count);
		BuildersKt.launch(activity.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFetchBirthdaysCoroutine(activity, count, null));
		return Unit.INSTANCE;
	}

	public HomeCountCallback(HomeActivity homeActivity) {
		super(1);
		activity = homeActivity;
	}

}
