package app.loadingdialog;

import android.view.View;

import com.zalteno.fbbirthdayfetcher.customViews.Scroller;

/**
 * Click handler that has no effect.
 */
public final class ScrollerClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Only reads Scroller's static state; the click triggers nothing else.
        final int state = Scroller.defaultState;
    }
}
