/*
 * Coroutine body written as a SuspendLambda. create makes a fresh copy bound to a new
 * continuation, and invoke creates that copy and runs invokeSuspend at once. The body has no
 * suspension point, so it finishes in one step.
 */
package app.birthday.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs once the web login has succeeded: hands on to the sheet's listener (the profile fetch) and
 * closes the login sheet.
 */
public final class LoginSuccessJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginBottomSheetFragment owner;

    public LoginSuccessJob(LoginBottomSheetFragment owner, Continuation<? super LoginSuccessJob> continuation) {
        super(2, (Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The listener runs before the sheet is closed.
        owner.listener.invoke();
        // The sheet is dismissed only while it is added; dismissAllowingStateLoss also works after
        // the state has been saved.
        if (owner.isAdded()) {
            owner.dismissAllowingStateLoss();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoginSuccessJob(owner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoginSuccessJob) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
