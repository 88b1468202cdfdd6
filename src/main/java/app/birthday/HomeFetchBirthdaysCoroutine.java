/*
 * Coroutine body that stores a fetched birthday list on the home activity and refreshes the home
 * screen from it. A non-empty list is shown, the total button revealed and the count updated; an
 * empty one opens the loading dialog instead. Either way the filter dot is hidden and the
 * notification fragment is marked as having its birthdays loaded. The body has no suspension
 * points, so invoke runs it to completion in one call.
 */
package app.birthday;

import android.view.View;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import com.zalteno.fbbirthdayfetcher.databinding.ActivityHomeBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.model.BirthdayItem;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.birthday.ui.NotificationFragment;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "com.zalteno.fbbirthdayfetcher.ui.HomeActivity$fetchBirthdays$1$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class HomeFetchBirthdaysCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final HomeActivity activity;
  public final List<BirthdayItem> birthdays;

  public HomeFetchBirthdaysCoroutine(HomeActivity homeActivity, List<? extends BirthdayItem> list, Continuation<? super HomeFetchBirthdaysCoroutine> continuation) {
    super(2, (Continuation) continuation);
    this.activity = homeActivity;
    this.birthdays = (List<BirthdayItem>) list;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // Copying into a new ArrayList keeps later changes to the caller's list out of the activity's
    // field.
    this.activity.birthdays = new ArrayList<>(this.birthdays);
    if (!this.activity.birthdays.isEmpty()) {
      HomeActivity homeActivity = this.activity;
      ArrayList<BirthdayItem> list;
      boolean isInitialized;
      // The flag is cleared before use, so only the first non-empty delivery passes true to
      // showBirthdays and later ones pass false.
      if (homeActivity.isInitialized) {
        homeActivity.isInitialized = false;
        list = homeActivity.birthdays;
        isInitialized = true;
      } else {
        list = homeActivity.birthdays;
        isInitialized = false;
      }
      HomeActivity.showBirthdays(homeActivity, list, isInitialized, false);
      View btnTotalBday = ((ActivityHomeBinding) this.activity.getBinding()).btnTotalBday;
      Intrinsics.checkNotNullExpressionValue(btnTotalBday, "binding.btnTotalBday");
      btnTotalBday.setVisibility(View.VISIBLE);
      this.activity.updateTotalCount(this.activity.birthdays);
    } else {
      // An empty list opens the loading dialog in place of the list, and the button and count are
      // left unchanged.
      this.activity.showLoadingDialog();
    }
    HomeActivity.setFilterDotVisible(this.activity, false);
    ((NotificationFragment) this.activity.getNotificationFragment()).setBirthdaysLoaded(true);
    return Unit.INSTANCE;
  }

  @Override // functions.Function2
  public final Object invoke(Object scope, Object continuation) {
    HomeFetchBirthdaysCoroutine coroutine = (HomeFetchBirthdaysCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    // Runs the fresh copy's body synchronously with Unit as the resumed result, since nothing in
    // it suspends.
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    // create only copies the activity and list references; the value argument is ignored.
    return (Continuation<Unit>) (Continuation) new HomeFetchBirthdaysCoroutine(this.activity, this.birthdays, (Continuation) continuation);
  }
}
