/*
 * Does for a compact row what the full-row listener does: at the end of an animation it hides the
 * keyboard through the name view, sets the plus tint back to white and starts the intent for a
 * result.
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

public final class StartActivityCompactAnimationListener extends AnimatorListenerAdapter {
    public final CompactBirthdayViewHolder holder;
    public final Activity activity;
    public final Intent intent;
    public final ActivityOptionsCompat options;

    /**
     * The activity arrives as a HomeActivity but is kept as a plain Activity, which is all
     * startActivityForResult needs.
     */
    public StartActivityCompactAnimationListener(CompactBirthdayViewHolder holder, HomeActivity activity, Intent intent, ActivityOptionsCompat options) {
        this.holder = holder;
        this.activity = activity;
        this.intent = intent;
        this.options = options;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
        MotionText motionText = this.holder.binding.nameView;
        Intrinsics.checkNotNullExpressionValue(motionText, "binding.tvName");
        // Hides the keyboard and resets the icon tint to white before the activity starts.
        CommonUtilsKt.hideKeyboard(motionText);
        this.holder.binding.plusView.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        // The options bundle carries the transition into the started activity, and request code
        // 1001 routes its result back to this activity's onActivityResult.
        this.activity.startActivityForResult(this.intent, 1001, this.options.toBundle());
    }
}
