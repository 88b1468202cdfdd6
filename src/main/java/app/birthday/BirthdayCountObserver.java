/*
 * Toggles the home screen's empty-state image from a birthday count: a count above zero makes the
 * image fully transparent and disabled, and zero or any negative count makes it opaque and enabled
 * again.
 */
package app.birthday;

import android.view.View;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import com.zalteno.fbbirthdayfetcher.databinding.ActivityHomeBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BirthdayCountObserver extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final HomeActivity activity;

    public BirthdayCountObserver(HomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer o) {
        // Example: 3 takes the first branch and hides the image, while 0 takes the else branch, so
        // the image comes back whenever the count drops to zero.
        if (((Number) o).intValue() > 0) {
            View imgEmptyView = ((ActivityHomeBinding) activity.getBinding()).imgEmptyView;
            Intrinsics.checkNotNullExpressionValue(imgEmptyView, "binding.imgEmptyView");
            imgEmptyView.setAlpha(0.0f);
            imgEmptyView.setEnabled(false);
        } else {
            View imgEmptyView = ((ActivityHomeBinding) activity.getBinding()).imgEmptyView;
            Intrinsics.checkNotNullExpressionValue(imgEmptyView, "binding.imgEmptyView");
            imgEmptyView.setAlpha(1.0f);
            imgEmptyView.setEnabled(true);
        }
        return Unit.INSTANCE;
    }
}
