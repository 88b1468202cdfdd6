package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;
import com.zalteno.fbbirthdayfetcher.ui.LoginActivity;

import core.ViewUtils;
import functions.Function0;
import jvm.ClassReferences;
import jvm.LambdaBase;
import lang.Unit;

/**
 * Opens the login screen from HomeActivity when invoked.
 */
public final class HomeOpenLoginCallback extends LambdaBase implements Function0 {
  public final HomeActivity activity;

  public HomeOpenLoginCallback(HomeActivity homeActivity) {
    super(0);
    this.activity = homeActivity;
  }

  @Override // functions.Function0
  public final Object invoke() {
    ViewUtils.openActivity(this.activity, ClassReferences.kotlinClass(LoginActivity.class));
    return Unit.INSTANCE;
  }
}
