package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import app.birthday.fetch.MessageThreadFragment;
import app.date.CommonUtilsKt;
import app.model.BirthdayEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Called with the resolved user id and the fetching fragment once MessageThreadFragment finds the
 * id.
 */
public final class FacebookIdCallback extends Lambda implements Function2 {
    public final BirthdayEntry birthday;
    public final HomeActivity activity;

    public FacebookIdCallback(BirthdayEntry birthday, HomeActivity activity) {
        super(2);
        this.birthday = birthday;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        String userId = (String) o;
        MessageThreadFragment fragment = (MessageThreadFragment) o2;
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The label is replaced by the id so later taps skip the lookup; the updated entry is then
        // handed to the IO coroutine.
        birthday.label = userId;
        a0.h0_2.T(this.activity.ioScope, null, new OpenMessengerContinuation(birthday, null), 3);
        HomeActivity homeActivity = this.activity;
        // Hiding the loading dialog runs on the main scope because it touches the UI.
        a0.h0_2.T(homeActivity.mainScope, null, new HomeHideLoadingCoroutine(homeActivity, null), 3);
        CommonUtilsKt.openMessengerProfile(birthday.label);
        androidx.fragment.app.c0_2 supportFragmentManager = this.activity.q();
        androidx.fragment.app.a_2 remove = new androidx.fragment.app.a_2(supportFragmentManager);
        // The fragment removes itself after delivering the id so it does not linger in the
        // fragment manager.
        remove.k(fragment);
        remove.e();
        return Unit.INSTANCE;
    }
}
