package app.birthday;

import android.animation.Animator;

import com.google.android.material.chip.ChipGroup;
import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import app.databinding.ImportBDayBinding;

/**
 * Hides the filter chips only when the hide animation ends, so they stay visible while it runs.
 */
public final class ChipGroupHideListener implements Animator.AnimatorListener {
    public final ImportBDayFromContactsActivity activity;

    public ChipGroupHideListener(ImportBDayFromContactsActivity importBDayFromContactsActivity) {
        this.activity = importBDayFromContactsActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ga.h_2.e(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ga.h_2.e(animator, "animator");
        ChipGroup chipGroup = ((ImportBDayBinding) this.activity.getBinding()).cgFilters;
        ga.h_2.d(chipGroup, "binding.cgFilters");
        // Cancel does not hide the chips, since onAnimationEnd still follows it.
        a0.h0_2.P(chipGroup, false);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        ga.h_2.e(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ga.h_2.e(animator, "animator");
    }
}
