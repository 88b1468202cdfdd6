/*
 * Handles the login callback that receives the fetched user details. It logs them, copies the name
 * and the profile and cover picture URLs into preferences, and then launches the profile-fetch
 * coroutine on the activity's coroutine scope, so those preference writes finish before the
 * coroutine is started.
 */
package com.zalteno.fbbirthdayfetcher.ui;


import app.model.UserDetails;

import logging.Logger;

import prefs.PrefKey;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Stores the fetched user details in the preferences and continues the login flow.
 */
public final class UserDetailsFetchedHandler extends Lambda implements Function1 {
    public final LoginActivity activity;

    public UserDetailsFetchedHandler(LoginActivity loginActivity) {
        // The 1 passed to Lambda is the arity, matching the single argument that invoke takes.
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object details) {
        // Any argument that is not a UserDetails throws ClassCastException here, before anything
        // is logged or stored.
        UserDetails userDetails = (UserDetails) details;
        Logger.log(this.activity, "LoginActivity", "onUserDetailsFetched : " + userDetails);
        PrefKey.USER_NAME.set(userDetails.name);
        PrefKey.PROFILE_PIC_URL.set(userDetails.profilePicUrl);
        PrefKey.COVER_PIC_URL.set(userDetails.coverPicUrl);
        BuildersKt.launch(activity.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginProfileFetchCoroutine(activity, null));
        return Unit.INSTANCE;
    }
}
