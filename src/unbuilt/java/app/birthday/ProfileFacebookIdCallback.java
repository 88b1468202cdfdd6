package app.birthday;

import android.widget.RelativeLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;

import core.ViewUtils;
import databinding.ProfileBinding;
import app.birthday.fetch.MessageThreadFragment;
import functions.Function2;
import jvm.Intrinsics;
import jvm.LambdaBase;
import lang.Unit;
import app.model.BirthdayEntry;
import app.date.CommonUtilsKt;

/**
 * Called with the fetched user id and the fragment that fetched it; stores the id, opens
 * Messenger, then cleans up.
 */
public final class ProfileFacebookIdCallback extends LambdaBase implements Function2 {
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
    int i = ProfileActivity.defaultId;
    BirthdayEntry bDay = profileActivity.getBDay();
    bDay.getClass();
    // Storing the id as the label lets later taps skip the fetch.
    bDay.label = str;
    CommonUtilsKt.openMessengerProfile(str);
    this.activity.updateItem();
    FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
    BackStackRecord backStackRecord = new BackStackRecord(supportFragmentManager);
    // The fetching fragment removes itself here once it has delivered the id.
    backStackRecord.k(messageThreadFragment);
    backStackRecord.d();
    RelativeLayout relativeLayout = ((ProfileBinding) this.activity.getBinding()).loading;
    Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.loading");
    // Hides the overlay shown when the fetch started.
    ViewUtils.setVisible(relativeLayout, false);
    return Unit.INSTANCE;
  }
}
