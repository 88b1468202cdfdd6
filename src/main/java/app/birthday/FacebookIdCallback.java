/*
 * Completes a row tap whose label first had to be looked up. It is invoked with a resolved user id
 * and the MessageThreadFragment that HomeItemListener created together with it. The id becomes the
 * entry's label and is saved through the activity's ioScope, and a HomeHideLoadingCoroutine is
 * launched on mainScope. The profile is then opened by that id and the fragment is removed.
 */
package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import app.birthday.fetch.MessageThreadFragment;
import app.date.CommonUtilsKt;
import app.model.BirthdayEntry;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FacebookIdCallback extends Lambda implements Function2 {
    public final BirthdayEntry birthday;
    public final HomeActivity activity;

    public FacebookIdCallback(BirthdayEntry birthday, HomeActivity activity) {
        super(2);
        this.birthday = birthday;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object id, Object source) {
        String userId = (String) id;
        MessageThreadFragment fragment = (MessageThreadFragment) source;
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The label is set first so that both the saved entry and the profile opened below use the
        // new id; on a later tap HomeItemListener then sees a non-blank label and skips the
        // lookup.
        birthday.label = userId;
        UpdateBirthdayContinuationKt.updateInDatabase(birthday, this.activity.ioScope);
        HomeActivity homeActivity = this.activity;
        BuildersKt.launch(homeActivity.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeHideLoadingCoroutine(homeActivity, null));
        CommonUtilsKt.openMessengerProfile(birthday.label);
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Removing the fragment once its id has arrived ends the background lookup that
        // HomeItemListener added with the tag FacebookIdFetchingFragment.
        transaction.remove(fragment);
        transaction.commit();
        return Unit.INSTANCE;
    }
}
