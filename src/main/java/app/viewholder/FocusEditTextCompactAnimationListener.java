/*
 * Runs the same end-of-animation steps for a compact row: the plus icon takes the primary color,
 * then a visible field gets focus and the keyboard.
 */
package app.viewholder;

import android.animation.Animator;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;

import android.animation.AnimatorListenerAdapter;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.R;

import kotlin.jvm.internal.Intrinsics;

import app.date.CommonUtilsKt;

public final class FocusEditTextCompactAnimationListener extends AnimatorListenerAdapter {
    public final CompactBirthdayViewHolder holder;
    public final EditText editText;

    public FocusEditTextCompactAnimationListener(CompactBirthdayViewHolder holder, EditText editText) {
        this.holder = holder;
        this.editText = editText;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
        // Tinting runs whether or not the field is visible. Only the focus and keyboard steps
        // depend on visibility.
        this.holder.binding.plusView.setImageTintList(ColorStateList.valueOf(App.instance.getResources().getColor(R.color.colorPrimary)));
        // A hidden field is neither focused nor given the keyboard.
        if (this.editText.getVisibility() == View.VISIBLE) {
            // Focusing first gives the keyboard shown next a field to type into.
            this.editText.requestFocus();
            CommonUtilsKt.showKeyboard(this.editText);
        }
    }
}
