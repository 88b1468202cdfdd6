package app.viewholder;

import android.animation.Animator;
import android.content.res.ColorStateList;
import android.widget.EditText;

import animation.BaseAnimatorListener;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.R;

import ga.h_2;

import app.date.CommonUtilsKt;

/**
 * Compact-row version: once the animation ends, tints the icon with the primary colour and focuses
 * a visible edit field with the keyboard open.
 */
public final class FocusEditTextCompactAnimationListener extends BaseAnimatorListener {
    public final CompactBirthdayViewHolder holder;
    public final EditText editText;

    public FocusEditTextCompactAnimationListener(CompactBirthdayViewHolder compactBirthdayViewHolder, EditText editText) {
        this.holder = compactBirthdayViewHolder;
        this.editText = editText;
    }

    @Override // animation.BaseAnimatorListener, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        h_2.e(animator, "p0");
        this.holder.binding.imgIcon.setImageTintList(ColorStateList.valueOf(App.AppAccess.getInstance().getResources().getColor(R.color.colorPrimary)));
        // 0 is View.VISIBLE; a hidden field is neither focused nor given the keyboard.
        if (this.editText.getVisibility() == 0) {
            this.editText.requestFocus();
            CommonUtilsKt.showKeyboard(this.editText);
        }
    }
}
