/*
 * When an animation on a full row ends, tints the plus icon with the primary color and, if the
 * given field is visible, focuses it and opens the keyboard.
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

public final class FocusEditTextAnimationListener extends AnimatorListenerAdapter {
    public final BirthdayViewHolder holder;
    public final EditText editText;

    public FocusEditTextAnimationListener(BirthdayViewHolder holder, EditText editText) {
        this.holder = holder;
        this.editText = editText;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
        // The color is read through the application instance's resources, not through a context
        // taken from the row.
        this.holder.binding.plusView.setImageTintList(ColorStateList.valueOf(App.instance.getResources().getColor(R.color.colorPrimary)));
        // Focusing a hidden field would open a keyboard with nowhere to type.
        if (this.editText.getVisibility() == View.VISIBLE) {
            // Focus is requested before the keyboard is shown, so the keyboard attaches to this
            // field.
            this.editText.requestFocus();
            CommonUtilsKt.showKeyboard(this.editText);
        }
    }
}
