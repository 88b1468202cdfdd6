package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import core.ViewUtils;
import coroutines.Continuation;
import functions.Function2;
import lang.Unit;
import scope.CoroutineScope;
import suspend.DebugMetadata;
import suspend.SuspendLambda;

/**
 * The metadata ties this lambda to HomeActivity.hideLoading.
 */
@DebugMetadata(c = "com.zalteno.fbbirthdayfetcher.ui.HomeActivity$hideLoading$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class HomeHideLoadingCoroutine extends SuspendLambda implements Function2 {
  public final HomeActivity activity;

  public HomeHideLoadingCoroutine(HomeActivity homeActivity, Continuation<? super HomeHideLoadingCoroutine> dVar) {
    super(dVar);
    this.activity = homeActivity;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ViewUtils.throwOnFailure(obj);
    HomeActivity homeActivity = this.activity;
    int i = HomeActivity.defaultId;
    // Dismissing a fragment dialog that is not added would fail, so it is dismissed only while
    // attached.
    if (homeActivity.getLoadingDialog().isAdded()) {
      this.activity.getLoadingDialog().dismiss();
    }
    return Unit.INSTANCE;
  }

  @Override // functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // Each invocation runs on a new instance created from the same activity.
    HomeHideLoadingCoroutine coroutine = (HomeHideLoadingCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
    return (Continuation<Unit>) (Continuation) new HomeHideLoadingCoroutine(this.activity, (Continuation) dVar);
  }
}
