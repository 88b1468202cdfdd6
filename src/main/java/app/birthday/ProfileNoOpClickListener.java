package app.birthday;

import android.view.View;

/**
 * Click handler that does nothing.
 */
public final class ProfileNoOpClickListener implements View.OnClickListener {
  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
  }
}
