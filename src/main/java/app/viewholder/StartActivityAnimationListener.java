/*
 * When an animation on a full row ends, hides the keyboard, resets the plus icon tint to white and
 * starts the stored intent for a result with the stored transition options.
 */
package app.viewholder;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import androidx.core.app.ActivityOptionsCompat;

import android.animation.AnimatorListenerAdapter;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;
import com.zalteno.motiontext.MotionText;

import kotlin.jvm.internal.Intrinsics;

import app.date.CommonUtilsKt;

public final class StartActivityAnimationListener extends AnimatorListenerAdapter {
    public final BirthdayViewHolder holder;
    public final Activity activity;
    public final Intent intent;
    /**
     * Turned into a bundle only at start time, once the animation has finished.
     */
    public final ActivityOptionsCompat options;

    public StartActivityAnimationListener(BirthdayViewHolder holder, HomeActivity activity, Intent intent, ActivityOptionsCompat options) {
        this.holder = holder;
        this.activity = activity;
        this.intent = intent;
        this.options = options;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
        // The name view serves only as the view through which the keyboard is hidden.
        MotionText motionText = this.holder.binding.nameView;
        Intrinsics.checkNotNullExpressionValue(motionText, "binding.tvName");
        // The keyboard is hidden first, and the icon tint is reset to white, before the new
        // activity takes over.
        CommonUtilsKt.hideKeyboard(motionText);
        this.holder.binding.plusView.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        // The result comes back to the activity's onActivityResult under request code 1001, so
        // that handler must check for the same code.
        this.activity.startActivityForResult(this.intent, 1001, this.options.toBundle());
    }
}
