/*
 * Hides the contacts screen's filter chip group once an animation on it ends, so the group leaves
 * the layout after animating out. The start, repeat and cancel callbacks only check their
 * argument.
 */
package app.birthday;

import android.animation.Animator;

import com.google.android.material.chip.ChipGroup;
import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import com.zalteno.fbbirthdayfetcher.databinding.ImportBDayBinding;

import kotlin.jvm.internal.Intrinsics;

import utils.ViewExtensionsKt;

public final class ChipGroupHideListener implements Animator.AnimatorListener {
    public final ImportBDayFromContactsActivity activity;

    public ChipGroupHideListener(ImportBDayFromContactsActivity importBDayFromContactsActivity) {
        this.activity = importBDayFromContactsActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        ChipGroup chipGroup = ((ImportBDayBinding) this.activity.getBinding()).cgFilters;
        Intrinsics.checkNotNullExpressionValue(chipGroup, "binding.cgFilters");
        // Hiding at the end rather than the start keeps the group visible while the animation
        // plays. Android animators also call onAnimationEnd after a cancel, so a cancelled
        // animation still hides it.
        ViewExtensionsKt.setVisible(chipGroup, false);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
