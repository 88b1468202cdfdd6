/*
 * Immutable left/top/right/bottom inset values that convert to and from android.graphics.Insets.
 * create returns the shared ZERO instance whenever all four values are 0, and fromPlatform goes
 * through create. Equality requires the exact InsetsCompat class and equal values on all four
 * sides.
 */
package compat.insets;

import android.graphics.Insets;

public final class InsetsCompat {
   public static final InsetsCompat ZERO = new InsetsCompat(0, 0, 0, 0);
   public final int left;
   public final int top;
   public final int right;
   public final int bottom;

   public InsetsCompat(int left, int top, int right, int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   public static InsetsCompat create(int left, int top, int right, int bottom) {
      // Every all-zero request returns the same ZERO object, while equals still compares by value.
      return left == 0 && top == 0 && right == 0 && bottom == 0 ? ZERO : new InsetsCompat(left, top, right, bottom);
   }

   public static InsetsCompat fromPlatform(Insets insets) {
      return create(insets.left, insets.top, insets.right, insets.bottom);
   }

   public final Insets toPlatform() {
      return InsetsCompat.Factory.of(this.left, this.top, this.right, this.bottom);
   }

   @Override
   public final String toString() {
      return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      // An exact class match is required, so an instance of another class with the same values is
      // never equal.
      if (other == null || InsetsCompat.class != other.getClass()) {
         return false;

      }
      if (this.bottom != ((InsetsCompat) other).bottom) {
         return false;
      }
      if (this.left != ((InsetsCompat) other).left) {
         return false;
      }
      if (this.right != ((InsetsCompat) other).right) {
         return false;
      }
      return this.top == ((InsetsCompat) other).top;
   }

   @Override
   public final int hashCode() {
      // Uses the same 31-multiplier combination as Padding, here in left, top, right, bottom
      // order.
      int result = this.left;
      result = result * 31 + this.top;
      result = result * 31 + this.right;
      result = result * 31 + this.bottom;
      return result;
   }

   public static final class Factory {
      /**
       * Delegates directly to the platform Insets.of factory.
       */
      public static Insets of(int left, int top, int right, int bottom) {
         return Insets.of(left, top, right, bottom);
      }
   }
}
