package app.birthday;

import android.view.View;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import databinding.HomeBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the empty-state image only when the birthday count is 0 or less.
 */
public final class BirthdayCountObserver extends Lambda implements Function1 {
    public final HomeActivity activity;

    public BirthdayCountObserver(HomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        if (((Number) o).intValue() > 0) {
            View imgEmptyView = ((HomeBinding) activity.getBinding()).imgEmptyView;
            Intrinsics.checkNotNullExpressionValue(imgEmptyView, "binding.imgEmptyView");
            // Disabled as well as hidden, so the invisible image takes no taps over the list.
            imgEmptyView.setAlpha(0.0f);
            imgEmptyView.setEnabled(false);
        } else {
            View imgEmptyView = ((HomeBinding) activity.getBinding()).imgEmptyView;
            Intrinsics.checkNotNullExpressionValue(imgEmptyView, "binding.imgEmptyView");
            imgEmptyView.setAlpha(1.0f);
            imgEmptyView.setEnabled(true);
        }
        return Unit.INSTANCE;
    }
}
