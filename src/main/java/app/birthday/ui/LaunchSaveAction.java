package app.birthday.ui;

import util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new SaveReminderJob on every call, hands it to ViewUtils.launchCoroutine with the
 * owner's scope, and returns Unit.
 */
public final class LaunchSaveAction extends Lambda implements Function0 {
    public final LoginBottomSheetFragment owner;

    public LaunchSaveAction(LoginBottomSheetFragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LoginBottomSheetFragment loginBottomSheetFragment = this.owner;
        ViewUtils.launchCoroutine(loginBottomSheetFragment.scope, null, new SaveReminderJob(loginBottomSheetFragment, null), 3);
        return Unit.INSTANCE;
    }
}
