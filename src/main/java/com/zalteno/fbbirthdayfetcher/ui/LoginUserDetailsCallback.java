/*
 * Handles fetched user details. It logs them, stores the name, profile picture URL and cover
 * picture URL in preferences, and removes the profile fragment in a committed transaction. It then
 * launches profileFetchUiContinuation on the activity's mainScope.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.birthday.fetch.FacebookProfileFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import logging.Logger;
import app.model.UserDetails;
import prefs.PrefKey;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginUserDetailsCallback extends Lambda implements Function1 {

	public final HomeActivity activity;
	public final FacebookProfileFragment fragment;

	public final Object invoke(Object details) {
		UserDetails userDetails = (UserDetails) details;
		Logger.log(activity, "LoginActivity", "onUserDetailsFetched : " + userDetails);
		// All three preferences are set before the fragment is removed and before the UI step is
		// launched, so that step starts after they are written.
		PrefKey.USER_NAME.set(userDetails.name);
		PrefKey.PROFILE_PIC_URL.set(userDetails.profilePicUrl);
		PrefKey.COVER_PIC_URL.set(userDetails.coverPicUrl);
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.remove(fragment);
		// As with any FragmentTransaction, commit schedules the removal rather than performing it
		// immediately.
		fragmentTransaction.commit();
		BuildersKt.launch(activity.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> {
			ProfileFetchUiContinuationKt.profileFetchUiContinuation(activity);
			return Unit.INSTANCE;
		});
		return Unit.INSTANCE;
	}

	public LoginUserDetailsCallback(HomeActivity homeActivity, FacebookProfileFragment facebookProfileFragment) {
		super(1);
		activity = homeActivity;
		fragment = facebookProfileFragment;
	}

}
