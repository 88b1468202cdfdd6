/*
 * On dropdown dismissal, sets the o_2 object's j to true, stores the current wall-clock time in l
 * for the touch listener's 300 ms check, then calls t(false).
 */
package animation;

import android.widget.AutoCompleteTextView;

import animation.o_2;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final o_2 presenter;

    public DropdownDismissListener(o_2 dropdownPresenter) {
        this.presenter = dropdownPresenter;
    }

    @Override // android.widget.AutoCompleteTextView.OnDismissListener
    public final void onDismiss() {
        o_2 dropdownPresenter = this.presenter;
        dropdownPresenter.j = true;
        dropdownPresenter.l = System.currentTimeMillis();
        dropdownPresenter.t(false);
    }
}
