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
 * After the expand animation, tints the icon with the primary colour and, if the edit field is
 * shown, focuses it and opens the keyboard.
 */
public final class FocusEditTextAnimationListener extends BaseAnimatorListener {
    public final BirthdayViewHolder holder;
    public final EditText editText;

    public FocusEditTextAnimationListener(BirthdayViewHolder birthdayViewHolder, EditText editText) {
        this.holder = birthdayViewHolder;
        this.editText = editText;
    }

    @Override // animation.BaseAnimatorListener, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        h_2.e(animator, "p0");
        this.holder.binding.imgIcon.setImageTintList(ColorStateList.valueOf(App.AppAccess.getInstance().getResources().getColor(R.color.colorPrimary)));
        // 0 is View.VISIBLE; focusing a hidden field would open a keyboard with nowhere to type.
        if (this.editText.getVisibility() == 0) {
            this.editText.requestFocus();
            CommonUtilsKt.showKeyboard(this.editText);
        }
    }
}
