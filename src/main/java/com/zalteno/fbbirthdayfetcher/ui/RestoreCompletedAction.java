/*
 * Finish callback for a restore; it launches LoginOpenFileCoroutine in the activity's lifecycle
 * scope.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RestoreCompletedAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    public RestoreCompletedAction(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // lifecycleScope is cancelled when the activity is destroyed, so the coroutine does not
        // outlive it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginOpenFileCoroutine(this.activity, null));
        return Unit.INSTANCE;
    }
}
