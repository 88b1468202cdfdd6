package app.viewholder;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;

import animation.BaseAnimatorListener;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;
import com.zalteno.motiontext.MotionText;

import ga.h_2;

import app.date.CommonUtilsKt;

/**
 * Starts the detail screen only after the row animation ends, so the transition begins from the
 * finished state.
 */
public final class StartActivityAnimationListener extends BaseAnimatorListener {
    public final BirthdayViewHolder holder;
    public final Activity activity;
    public final Intent intent;
    public final a0.d options;

    public StartActivityAnimationListener(BirthdayViewHolder birthdayViewHolder, HomeActivity homeActivity, Intent intent, a0.d.a_2 builder) {
        this.holder = birthdayViewHolder;
        this.activity = homeActivity;
        this.intent = intent;
        this.options = builder;
    }

    @Override // animation.BaseAnimatorListener, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        h_2.e(animator, "p0");
        MotionText motionText = this.holder.binding.tvName;
        h_2.d(motionText, "binding.tvName");
        // The keyboard is hidden first, and the icon tint is reset to white (-1), before the new
        // activity takes over.
        CommonUtilsKt.hideKeyboard(motionText);
        this.holder.binding.imgIcon.setImageTintList(ColorStateList.valueOf(-1));
        // Request code 1001 identifies this launch when the result comes back to the activity.
        this.activity.startActivityForResult(this.intent, 1001, this.options.b());
    }
}
