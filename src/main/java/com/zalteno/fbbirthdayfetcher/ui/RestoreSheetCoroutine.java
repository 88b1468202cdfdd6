/*
 * Coroutine body that opens a RestoreDataFragment for a chosen file URI, with
 * RestoreCompletedAction as its finish callback. The body has no suspension point. invoke
 * therefore creates a fresh instance and runs invokeSuspend once with Unit, and the sheet is shown
 * before invoke returns.
 */
package com.zalteno.fbbirthdayfetcher.ui;

import kotlin.ResultKt;

import android.net.Uri;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.restore.RestoreDataFragment;

@DebugMetadata(
    c = "com.zalteno.fbbirthdayfetcher.ui.LoginActivity$actionOpenFile$1$1$1",
    f = "LoginActivity.kt",
    l = {},
    m = "invokeSuspend"
)
public final class RestoreSheetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Uri uri;
    public final LoginActivity activity;

    public RestoreSheetCoroutine(Uri uri, LoginActivity activity, Continuation<? super RestoreSheetCoroutine> completion) {
        super(2, (Continuation) completion);
        this.uri = uri;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any sheet is shown.
        ResultKt.throwOnFailure(result);
        Uri uri = this.uri;
        RestoreCompletedAction onRestored = new RestoreCompletedAction(this.activity);
        RestoreDataFragment fragment = new RestoreDataFragment();
        fragment.uri = uri;
        // When the restore sheet finishes, RestoreCompletedAction launches LoginOpenFileCoroutine
        // on this same activity.
        fragment.setOnFinished(onRestored);
        fragment.show(this.activity.getSupportFragmentManager(), "RestoreDataBSFragment");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a new instance holding the same uri and activity.
        return (Continuation<Unit>) (Continuation) new RestoreSheetCoroutine(this.uri, this.activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        RestoreSheetCoroutine coroutine = (RestoreSheetCoroutine) (Object) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored, and invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
