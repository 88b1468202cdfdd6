/*
 * Starts the profile fetch from the login screen. When invoked, it attaches the activity's lazily
 * created FacebookProfileFragment under the tag ProfileFetchingFragment and launches
 * LoginScrollCoroutine in the activity's coroutine scope. The tag lookup lets both steps run only
 * while no fragment with that tag is registered.
 */
package com.zalteno.fbbirthdayfetcher.ui;


import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.birthday.fetch.FacebookProfileFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ProfileFetchingAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    public ProfileFetchingAction(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        if (this.activity.getSupportFragmentManager().findFragmentByTag("ProfileFetchingFragment") == null) {
            FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The Lazy hands back the same fragment instance each time, with its profile callback
            // already set.
            transaction.add((FacebookProfileFragment) this.activity.profileFetchingFragment.getValue(), "ProfileFetchingFragment");
            transaction.commit();
            // Runs on the main-dispatcher scope that LoginActivity.onDestroy cancels.
            BuildersKt.launch(activity.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginScrollCoroutine(activity, null));
        }

        return Unit.INSTANCE;
    }
}
