package app.birthday;

import android.view.View;

import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;

/**
 * Click handler that does nothing; it only reads a static field.
 */
public final class ProfileNoOpClickListener implements View.OnClickListener {
  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    int i = ProfileActivity.defaultId;
  }
}
