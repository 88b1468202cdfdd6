/*
 * Coroutine body that dismisses the home activity's loading dialog if it is currently added. Like
 * the fetch coroutine, it has no suspension points, so invoke creates a fresh instance and runs it
 * to completion with Unit.
 */
package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.zalteno.fbbirthdayfetcher.ui.HomeActivity$hideLoading$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class HomeHideLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final HomeActivity activity;

  public HomeHideLoadingCoroutine(HomeActivity homeActivity, Continuation<? super HomeHideLoadingCoroutine> continuation) {
    super(2, (Continuation) continuation);
    this.activity = homeActivity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    HomeActivity homeActivity = this.activity;
    // The isAdded check skips dismiss when the dialog is not showing, for example when hiding is
    // requested without an earlier show.
    if (homeActivity.getLoadingDialog().isAdded()) {
      this.activity.getLoadingDialog().dismiss();
    }
    return Unit.INSTANCE;
  }

  @Override // functions.Function2
  public final Object invoke(Object scope, Object continuation) {
    HomeHideLoadingCoroutine coroutine = (HomeHideLoadingCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    // Only the activity reference is carried over; the value argument is ignored.
    return (Continuation<Unit>) (Continuation) new HomeHideLoadingCoroutine(this.activity, (Continuation) continuation);
  }
}
