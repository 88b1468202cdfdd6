/*
 * No-argument callback that opens the login screen from the home activity and returns Unit.
 */
package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;
import com.zalteno.fbbirthdayfetcher.ui.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import utils.ViewUtils;

public final class HomeOpenLoginCallback extends Lambda implements Function0 {
  public final HomeActivity activity;

  public HomeOpenLoginCallback(HomeActivity homeActivity) {
    super(0);
    this.activity = homeActivity;
  }

  @Override // functions.Function0
  public final Object invoke() {
    // The Java class is wrapped as a Kotlin class reference because openActivity takes that form.
    ViewUtils.openActivity(this.activity, Reflection.getOrCreateKotlinClass(LoginActivity.class));
    return Unit.INSTANCE;
  }
}
