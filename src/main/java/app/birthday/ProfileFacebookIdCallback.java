/*
 * Callback invoked with a resolved user id and the fragment that fetched it. It stores the id in
 * the entry's label, opens the messenger profile for that id, saves the entry, removes the
 * fetching fragment and hides the loading view that was shown when the fetch started.
 */
package app.birthday;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;

import utils.ViewExtensionsKt;
import com.zalteno.fbbirthdayfetcher.databinding.ActivityProfileBinding;
import app.birthday.fetch.MessageThreadFragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.model.BirthdayEntry;
import app.date.CommonUtilsKt;

public final class ProfileFacebookIdCallback extends Lambda implements Function2 {
  public final ProfileActivity activity;

  public ProfileFacebookIdCallback(ProfileActivity profileActivity) {
    super(2);
    this.activity = profileActivity;
  }

  @Override // functions.Function2
  public final Object invoke(Object id, Object source) {
    String userId = (String) id;
    MessageThreadFragment messageThreadFragment = (MessageThreadFragment) source;
    Intrinsics.checkNotNullParameter(userId, "userId");
    Intrinsics.checkNotNullParameter(messageThreadFragment, "fragment");
    ProfileActivity profileActivity = this.activity;
    BirthdayEntry bDay = profileActivity.getBDay();
    // Storing the id in label lets later menu taps open the profile directly instead of fetching
    // again.
    bDay.label = userId;
    CommonUtilsKt.openMessengerProfile(userId);
    this.activity.updateItem();
    FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    // The fragment passed in is removed so it does not stay attached after delivering its result.
    transaction.remove(messageThreadFragment);
    transaction.commit();
    View loading = ((ActivityProfileBinding) this.activity.getBinding()).loading;
    Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
    // Hides the spinner that was shown before the fetch began.
    ViewExtensionsKt.setVisible(loading, false);
    return Unit.INSTANCE;
  }
}
