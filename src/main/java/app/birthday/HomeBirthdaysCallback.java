/*
 * Receives a list of birthdays and hands it to a coroutine launched in the home activity's
 * lifecycle scope, so the screen update is bound to that activity's lifecycle rather than run
 * directly by the caller.
 */
package app.birthday;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.model.BirthdayItem;

import java.util.List;

public final class HomeBirthdaysCallback extends Lambda<Unit> implements Function1<List<? extends BirthdayItem>, Unit> {
  public final HomeActivity activity;

  public HomeBirthdaysCallback(HomeActivity homeActivity) {
    super(1);
    this.activity = homeActivity;
  }

  @Override // functions.Function1
  public final Unit invoke(List<? extends BirthdayItem> list) {
    // Default start schedules the coroutine at once; the null continuation makes it a fresh
    // top-level body.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFetchBirthdaysCoroutine(this.activity, list, null));
    return Unit.INSTANCE;
  }
}
