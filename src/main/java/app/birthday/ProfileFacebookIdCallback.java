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

/**
 * Called with the fetched user id and the fragment that fetched it; stores the id, opens
 * Messenger, then cleans up.
 */
public final class ProfileFacebookIdCallback extends Lambda implements Function2 {
  public final ProfileActivity activity;

  public ProfileFacebookIdCallback(ProfileActivity profileActivity) {
    super(2);
    this.activity = profileActivity;
  }

  @Override // functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    String str = (String) obj;
    MessageThreadFragment messageThreadFragment = (MessageThreadFragment) obj2;
    Intrinsics.checkNotNullParameter(str, "userId");
    Intrinsics.checkNotNullParameter(messageThreadFragment, "fragment");
    ProfileActivity profileActivity = this.activity;
    BirthdayEntry bDay = profileActivity.getBDay();
    bDay.getClass();
    // Storing the id as the label lets later taps skip the fetch.
    bDay.label = str;
    CommonUtilsKt.openMessengerProfile(str);
    this.activity.updateItem();
    FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
    FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
    // The fetching fragment removes itself here once it has delivered the id.
    backStackRecord.remove(messageThreadFragment);
    backStackRecord.commit();
    View relativeLayout = ((ActivityProfileBinding) this.activity.getBinding()).loading;
    Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.loading");
    // Hides the overlay shown when the fetch started.
    ViewExtensionsKt.setVisible(relativeLayout, false);
    return Unit.INSTANCE;
  }
}
