/*
 * Click listener whose onClick ignores every click.
 */
package app.loadingdialog;

import android.view.View;

public final class ScrollerClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
