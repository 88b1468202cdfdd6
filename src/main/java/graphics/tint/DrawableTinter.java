package graphics.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Utility class for {@link Drawable}.
 */
public final class DrawableTinter
{
  /**
   * Prepares a drawable for tinting.
   *
   * @param drawable Drawable to be tinted, may be {@code null}.
   * @return Wrapped and mutated drawable when a color list is given, otherwise the drawable itself.
   */
  public static Drawable tintDrawable(Drawable drawable, ColorStateList colorList, PorterDuff.Mode tintMode)
  {
    // On API levels below M the untinted drawable is mutated too, so state changes do not reach
    // other users of the same constant state.
    boolean shouldMutate = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    Drawable tintedDrawable;
    // A null drawable stays null whatever colors or mode are given.
    if(drawable == null) {
      tintedDrawable = null;
    }
    else if(colorList != null) {
      // Wrapping and then mutating gives a copy whose tint changes do not leak into other
      // drawables loaded from the same resource.
      final Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
      // A null mode keeps whatever tint mode the wrapper already has.
      if(tintMode != null) {
        DrawableCompat.setTintMode(wrapped, tintMode);
      }
      tintedDrawable = wrapped;
    }
    else {
      if(shouldMutate) {
        drawable.mutate();
      }
      tintedDrawable = drawable;
    }
    return tintedDrawable;
  }
}
