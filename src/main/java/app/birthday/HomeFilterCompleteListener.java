/*
 * After the adapter's filter finishes, recomputes the total from the adapter's filtered items,
 * ignoring the count argument passed in.
 */
package app.birthday;

import android.widget.Filter;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import app.adapter.BirthdayListAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.model.BirthdayItem;

import java.util.List;

public final class HomeFilterCompleteListener implements Filter.FilterListener {
  public final HomeActivity activity;

  public HomeFilterCompleteListener(HomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override // android.widget.Filter.FilterListener
  public final void onFilterComplete(int count) {
    BirthdayListAdapter birthdayListAdapter = this.activity.adapter;
    if (birthdayListAdapter != null) {
      List<BirthdayItem> list = birthdayListAdapter.getFilteredItems();
      // A null filtered list leaves the displayed count unchanged.
      if (list != null) {
        this.activity.updateTotalCount(list);
        return;
      }
      return;
    }
    // An unset adapter raises Kotlin's uninitialized property error, so the throw after it is
    // never reached.
    Intrinsics.throwUninitializedPropertyAccessException("adapter");
    throw null;
  }
}
