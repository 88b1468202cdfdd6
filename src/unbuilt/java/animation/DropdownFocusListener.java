/*
 * Copies each focus change into the o_2 object's field i and calls q(). On losing focus it also
 * calls t(false) and clears j, which the dismiss and touch listeners set to true.
 */
package animation;

import android.view.View;

import animation.o_2;

public final class DropdownFocusListener implements View.OnFocusChangeListener {
    public final o_2 presenter;

    public DropdownFocusListener(o_2 dropdownPresenter) {
        this.presenter = dropdownPresenter;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        o_2 dropdownPresenter = this.presenter;
        dropdownPresenter.i = hasFocus;
        dropdownPresenter.q();
        if (!hasFocus) {
            dropdownPresenter.t(false);
            dropdownPresenter.j = false;
        }
    }
}
