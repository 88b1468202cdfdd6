/*
 * Reacts to the end of a layout animation in the home screen's search bar. If the search field
 * ended up visible, it takes focus and the keyboard opens; otherwise the list scrolls back to the
 * top and the keyboard closes. Neither the transition type nor the views passed in are checked, so
 * every ended transition triggers this.
 */
package app.birthday;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import com.zalteno.fbbirthdayfetcher.databinding.ActivityHomeBinding;
import kotlin.jvm.internal.Intrinsics;
import app.date.CommonUtilsKt;

public final class HomeSearchTransitionListener implements LayoutTransition.TransitionListener {
  public final HomeActivity activity;

  public HomeSearchTransitionListener(HomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override // android.animation.LayoutTransition.TransitionListener
  public final void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int transitionType) {
    // Visibility after the animation decides which way the search bar went.
    if (((EditText) ((ActivityHomeBinding) this.activity.getBinding()).flSearchBar.edtSearch).getVisibility() == View.VISIBLE) {
      ((EditText) ((ActivityHomeBinding) this.activity.getBinding()).flSearchBar.edtSearch).requestFocus();
      EditText editText = (EditText) ((ActivityHomeBinding) this.activity.getBinding()).flSearchBar.edtSearch;
      Intrinsics.checkNotNullExpressionValue(editText, "binding.flSearchBar.edtSearch");
      CommonUtilsKt.showKeyboard(editText);
      return;
    }
    HomeActivity.scrollToTop(this.activity);
    EditText editText2 = (EditText) ((ActivityHomeBinding) this.activity.getBinding()).flSearchBar.edtSearch;
    Intrinsics.checkNotNullExpressionValue(editText2, "binding.flSearchBar.edtSearch");
    CommonUtilsKt.hideKeyboard(editText2);
  }

  /**
   * Nothing happens at the start; all work waits until the layout has settled.
   */
  @Override // android.animation.LayoutTransition.TransitionListener
  public final void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int transitionType) {
  }
}
