/*
 * Click handler that ignores the clicked view and only runs the shared permission-denied handling.
 */
package app.birthday;

import android.view.View;

import utils.ViewUtils;

public final class ProfileDefaultClickListener implements View.OnClickListener {
  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    ViewUtils.onPermissionDenied();
  }
}
