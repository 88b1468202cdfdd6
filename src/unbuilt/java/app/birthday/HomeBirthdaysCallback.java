package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import core.ViewUtils;
import functions.Function1;
import jvm.LambdaBase;
import lang.Unit;
import app.model.BirthdayItem;

import java.util.List;

/**
 * Receives the fetched birthday list and hands it to a coroutine tied to the activity's lifecycle,
 * so it is cancelled when the activity is destroyed.
 */
public final class HomeBirthdaysCallback extends LambdaBase implements Function1 {
  public final HomeActivity activity;

  public HomeBirthdaysCallback(HomeActivity homeActivity) {
    super(1);
    this.activity = homeActivity;
  }

  @Override // functions.Function1
  public final Object invoke(Object obj) {
    List<BirthdayItem> list = (List) obj;
    ViewUtils.lifecycleScope(this.activity).launch(new HomeFetchBirthdaysCoroutine(this.activity, list, null));
    return Unit.INSTANCE;
  }
}
