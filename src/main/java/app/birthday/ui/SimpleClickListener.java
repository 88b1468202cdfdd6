package app.birthday.ui;

import android.view.View;

/**
 * Takes taps on a covering panel (kind 1: the reminder settings' no-permission panel) so the
 * controls beneath it are not reached.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * The empty body is enough: once a listener is set, the panel takes the tap itself.
     */
    @Override
    public void onClick(View view) {
    }
}
