package animation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.WeakHashMap;

import e0.DrawableCompat;
import m0.i0_2;
import m0.y_2;

public final class EndIconHelper {
    /**
     * Tints the button's drawable. Wrapping and mutate keep the tint off other users of the same
     * drawable state. A null drawable gets no tint.
     */
    public static void a(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            drawable = DrawableCompat.g(drawable).mutate();
            if (colorStateList != null && colorStateList.isStateful()) {
                int[] drawableState = textInputLayout.getDrawableState();
                int[] buttonDrawableState = checkableImageButton.getDrawableState();
                int length = drawableState.length;
                // Layout states come first, then button states, e.g. [a, b] + [c] gives [a, b, c].
                // The resolved colour is frozen into a single-colour list.
                int[] mergedState = Arrays.copyOf(drawableState, drawableState.length + buttonDrawableState.length);
                System.arraycopy(buttonDrawableState, 0, mergedState, length, buttonDrawableState.length);
                DrawableCompat.b_2.h(drawable, ColorStateList.valueOf(colorStateList.getColorForState(mergedState, colorStateList.getDefaultColor())));
            } else {
                DrawableCompat.b_2.h(drawable, colorStateList);
            }
            if (mode != null) {
                DrawableCompat.b_2.i(drawable, mode);
            }
        }
        // Resets the image only when wrapping produced a new drawable.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    /**
     * Acts only for stateful lists with a drawable present. It re-resolves the colour against the
     * current merged states.
     */
    public static void b(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int[] drawableState = textInputLayout.getDrawableState();
            int[] buttonDrawableState = checkableImageButton.getDrawableState();
            int length = drawableState.length;
            int[] mergedState = Arrays.copyOf(drawableState, drawableState.length + buttonDrawableState.length);
            System.arraycopy(buttonDrawableState, 0, mergedState, length, buttonDrawableState.length);
            int colorForState = colorStateList.getColorForState(mergedState, colorStateList.getDefaultColor());
            Drawable tinted = DrawableCompat.g(drawable).mutate();
            DrawableCompat.b_2.h(tinted, ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(tinted);
        }
    }

    public static void c(CheckableImageButton checkableImageButton) {
        if (Build.VERSION.SDK_INT <= 22) {
            Context context = checkableImageButton.getContext();
            // 4 dp, unit 1 being dip. At density 2.0 this gives 8 px, and the int cast truncates
            // fractions.
            int radius = (int) TypedValue.applyDimension(1, 4, checkableImageButton.getContext().getResources().getDisplayMetrics());
            int[] rippleStates = s5.b_2.a;
            checkableImageButton.setBackground(s5.b_2.a_2.a(context, radius));
        }
    }

    public static void d(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        WeakHashMap<View, i0_2> weakHashMap = y_2.a;
        boolean hasClickListener = y_2.c_2.a(checkableImageButton);
        // Focusable with either listener. Clickable and pressable only when a click listener is
        // set.
        boolean focusable = hasClickListener || onLongClickListener != null;
        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(hasClickListener);
        checkableImageButton.setPressable(hasClickListener);
        checkableImageButton.setLongClickable(onLongClickListener != null);
        y_2.d.s(checkableImageButton, !focusable ? 2 : 1);
    }
}
