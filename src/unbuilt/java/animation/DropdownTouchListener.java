/*
 * On each ACTION_UP, clears j unless l was set within the last 300 ms, calls u(), then sets j to
 * true and l to now. Returning false leaves the event to the view.
 */
package animation;

import android.view.MotionEvent;
import android.view.View;

import animation.o_2;

public final class DropdownTouchListener implements View.OnTouchListener {
    public final o_2 presenter;

    public DropdownTouchListener(o_2 dropdownPresenter) {
        this.presenter = dropdownPresenter;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        o_2 dropdownPresenter = this.presenter;
        dropdownPresenter.getClass();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long elapsed = System.currentTimeMillis() - dropdownPresenter.l;
            // A negative span, from the wall clock moving back, also clears j.
            if (elapsed < 0 || elapsed > 300) {
                dropdownPresenter.j = false;
            }
            dropdownPresenter.u();
            dropdownPresenter.j = true;
            dropdownPresenter.l = System.currentTimeMillis();
            return false;
        }
        return false;
    }
}
