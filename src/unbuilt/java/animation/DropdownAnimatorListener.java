/*
 * When an animation ends, calls q() on the stored o_2 object and then start() on its field o, in
 * that order. Other animation events keep the adapter's empty defaults.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import animation.o_2;

public final class DropdownAnimatorListener extends AnimatorListenerAdapter {
    public final o_2 presenter;

    public DropdownAnimatorListener(o_2 dropdownPresenter) {
        super();
        this.presenter = dropdownPresenter;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        o_2 dropdownPresenter = this.presenter;
        dropdownPresenter.q();
        dropdownPresenter.o.start();
    }
}
