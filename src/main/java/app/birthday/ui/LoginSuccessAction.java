package app.birthday.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Builds a new LoginSuccessJob on every call, launches it with BuildersKt.launch on the
 * owner's scope, and returns Unit.
 */
public final class LoginSuccessAction extends Lambda implements Function0 {
    public final LoginBottomSheetFragment owner;

    /**
     * super(0) gives the arity of a function taking no arguments.
     */
    public LoginSuccessAction(LoginBottomSheetFragment fragment) {
        super(0);
        this.owner = fragment;
    }

    /**
     * Returns before the job runs; the main dispatcher runs it later, and not at all once the
     * owner's scope is cancelled.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LoginBottomSheetFragment loginBottomSheetFragment = this.owner;
        BuildersKt.launch(loginBottomSheetFragment.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginSuccessJob(loginBottomSheetFragment, null));
        return Unit.INSTANCE;
    }
}
