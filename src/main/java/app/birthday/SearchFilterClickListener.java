/*
 * Drives the header of the contacts import screen. Kind 0 toggles the search field and its icon;
 * any other kind shows or hides the filter chip group with a circular reveal animation. Both
 * branches read and change views through the activity's binding at click time, so what is
 * currently visible decides what each click does.
 */
package app.birthday;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import utils.ViewExtensionsKt;
import com.zalteno.fbbirthdayfetcher.databinding.ImportBDayBinding;
import app.date.CommonUtilsKt;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import kotlin.math.MathKt;

public final class SearchFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final ImportBDayFromContactsActivity activity;

    public SearchFilterClickListener(ImportBDayFromContactsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImportBDayFromContactsActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                AppCompatImageView icon;
                int iconRes;
                // The field's visibility holds the toggle state: visible means this click closes
                // the search, hidden means it opens it.
                if (((ImportBDayBinding) activity.getBinding()).edtSearch.getVisibility() == View.VISIBLE) {
                    CharSequence text = ((ImportBDayBinding) activity.getBinding()).edtSearch.getText();
                    // A non-empty query is cleared first; the search field closes on the next click
                    if (text != null && text.length() != 0) {
                        ((ImportBDayBinding) activity.getBinding()).edtSearch.setText("");
                        return;
                    }
                    // The keyboard is hidden before the field is hidden, and the button icon goes
                    // back to the search glyph.
                    AppCompatEditText edtSearch = ((ImportBDayBinding) activity.getBinding()).edtSearch;
                    CommonUtilsKt.hideKeyboard(edtSearch);
                    ViewExtensionsKt.setVisible(((ImportBDayBinding) activity.getBinding()).edtSearch, false);
                    icon = ((ImportBDayBinding) activity.getBinding()).imgSearchCancel;
                    iconRes = R.drawable.ic_search_black_24dp;
                } else {
                    ((ImportBDayBinding) activity.getBinding()).edtSearch.setVisibility(View.VISIBLE);
                    // Opening shows the field, raises the keyboard for it and switches the button
                    // icon to a back arrow.
                    AppCompatEditText edtSearch = ((ImportBDayBinding) activity.getBinding()).edtSearch;
                    CommonUtilsKt.showKeyboard(edtSearch);
                    icon = ((ImportBDayBinding) activity.getBinding()).imgSearchCancel;
                    iconRes = R.drawable.ic_arrow_left_black_24dp;
                }
                // One call sets whichever icon the branch chose.
                icon.setImageResource(iconRes);
                return;
            }
            default: {
                // x is half of the clicked view's right edge and y is half of the header's bottom
                // edge, both rounded. Example: a view at x 900 with width 96 gives round(996 / 2)
                // = 498, and a header at y 0 with height 168 gives 84.
                int centerX = MathKt.roundToInt((view.getX() + view.getWidth()) / 2);
                int centerY = MathKt.roundToInt((((ImportBDayBinding) activity.getBinding()).clHeader.getY()
                        + ((ImportBDayBinding) activity.getBinding()).clHeader.getHeight()) / 2);
                View cgFilters = ((ImportBDayBinding) activity.getBinding()).cgFilters;
                // Visible filters are hidden by shrinking the circle, and hidden ones are shown by
                // growing it.
                if (cgFilters.getVisibility() == View.VISIBLE) {
                    // The radius is 1.1 times the larger side of the group; for example, 1000 by
                    // 200 gives 1100.
                    float radius = Math.max(((ImportBDayBinding) activity.getBinding()).cgFilters.getWidth(),
                            ((ImportBDayBinding) activity.getBinding()).cgFilters.getHeight()) * 1.1F;
                    Animator animator = ViewAnimationUtils.createCircularReveal(
                            ((ImportBDayBinding) activity.getBinding()).cgFilters, centerX, centerY, radius, 0.0F);
                    animator.setDuration(300L);
                    // The group is still visible while the circle shrinks; the listener built with
                    // the activity receives the animation's events.
                    animator.addListener(new ChipGroupHideListener(activity));
                    animator.start();
                } else {
                    // The filters may not have been laid out yet, so measure them first
                    int measuredWidth;
                    if (((ImportBDayBinding) activity.getBinding()).cgFilters.getWidth() == 0) {
                        ((ImportBDayBinding) activity.getBinding()).cgFilters.measure(0, 0);
                        measuredWidth = ((ImportBDayBinding) activity.getBinding()).cgFilters.getMeasuredWidth();
                    } else {
                        measuredWidth = ((ImportBDayBinding) activity.getBinding()).cgFilters.getWidth();
                    }
                    // The measured height is used only when the laid-out height is 0, the same
                    // fallback as for the width.
                    float radius = Math.max(measuredWidth,
                            ((ImportBDayBinding) activity.getBinding()).cgFilters.getHeight() == 0
                                    ? ((ImportBDayBinding) activity.getBinding()).cgFilters.getMeasuredHeight()
                                    : ((ImportBDayBinding) activity.getBinding()).cgFilters.getHeight()) * 1.1F;
                    Animator animator = ViewAnimationUtils.createCircularReveal(
                            ((ImportBDayBinding) activity.getBinding()).cgFilters, centerX, centerY, 0.0F, radius);
                    animator.setDuration(300L);
                    ((ImportBDayBinding) activity.getBinding()).cgFilters.setVisibility(View.VISIBLE);
                    animator.start();
                }
                return;
            }
        }
    }
}
