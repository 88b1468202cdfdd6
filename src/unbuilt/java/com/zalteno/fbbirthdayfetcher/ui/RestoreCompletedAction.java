package com.zalteno.fbbirthdayfetcher.ui;

import compat.CommonExtensions;

import functions.Function0;

import jvminternal.Lambda;

import kotlincore.Unit;

/**
 * Called when a restore completes; hands the follow-up work to the activity's lifecycle scope so
 * it is dropped if the activity is destroyed.
 */
public final class RestoreCompletedAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    public RestoreCompletedAction(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        CommonExtensions.getLifecycleScope(this.activity).g(new RestoreFinishedCoroutine(this.activity, null));
        return Unit.INSTANCE;
    }
}
