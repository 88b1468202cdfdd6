package com.zalteno.fbbirthdayfetcher.ui;

import java.util.List;

import fragments.BirthdayFetchingFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import util.ViewUtils;

/**
 * Forwards a fetched list and its fragment to the IO scope, so processing stays off the calling
 * thread.
 */
public final class HomeListCallback extends Lambda implements Function2 {

	public final HomeActivity activity;

	public final Object invoke(Object obj, Object obj2) {
		List list = (List) obj;
		BirthdayFetchingFragment fragment = (BirthdayFetchingFragment) obj2;
		HomeActivity homeActivity = activity;
		ViewUtils.launch(homeActivity.ioScope, null, new FetchBirthdaysContinuation(list, homeActivity, fragment, null), 3);
		return Unit.INSTANCE;
	}

	public HomeListCallback(HomeActivity homeActivity) {
		super(2);
		activity = homeActivity;
	}

}
