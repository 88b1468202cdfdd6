/*
 * Renders a text label, with an optional icon after it, into its own ARGB bitmap and shows that
 * bitmap as the image of the view. The constructor configures the text and background paints,
 * reads the styled attributes, moves the view's padding into the Padding object, and then renders
 * once more with that padding. Each setter that changes colour, size, radius, text or padding
 * calls renderText again and passes the new bitmap to setImageBitmap. renderText measures the
 * text, sizes the bitmap from the text, padding and icon, then draws the rounded background, the
 * text and the scaled icon in that order.
 */
package com.zalteno.motiontext;

import com.zalteno.fbbirthdayfetcher.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;



import kotlin.Triple;

import java.util.Locale;

/**
 * Image view that renders its text, with an optional icon beside it, into a bitmap drawn through a {@link Canvas}.
 */
public final class MotionText extends AppCompatImageView {

   /**
    * Both paints are built before the first renderText call because rendering reads them, and the
    * padding field is already allocated by its initializer.
    */
   public MotionText(Context context, AttributeSet attrs) {
      super(context, attrs);

      Paint textPaint = new TextPaint();
      textPaint.setStyle(Paint.Style.FILL);
      textPaint.setAntiAlias(true);
      textPaint.setColor(Color.BLACK);
      textPaint.setTextAlign(Paint.Align.LEFT);
      textPaint.setTextSize(16F * context.getResources().getDisplayMetrics().density);
      this.textPaint = (TextPaint) textPaint;

      Paint backgroundPaint = new Paint();
      backgroundPaint.setStyle(Paint.Style.FILL);
      backgroundPaint.setColor(Color.TRANSPARENT);
      this.backgroundPaint = backgroundPaint;

      this.text = " ";
      this.bitmap = renderText(" ");

      // Attributes are read by index from the MotionText styleable array, and each read falls back
      // to the current paint or field value.
      TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.MotionText);

      // These setters re-render while padding is still zero, so their bitmaps are replaced by the
      // one rendered at the end of the constructor.
      setTextColor(attributes.getColor(9, getTextColor()));
      setTextSize(attributes.getDimension(11, getTextSize()));

      setCornerRadius(attributes.getDimension(1, cornerRadius));
      setBackgroundColor(attributes.getColor(0, getBackgroundColor()));

      if (attributes.hasValue(10)) {
         Typeface typeface;

         // In the editor preview on API 26 and later the font comes straight from the TypedArray;
         // at runtime it is loaded by resource id through ResourcesCompat.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInEditMode()) {
            typeface = attributes.getFont(10);
            textPaint.setTypeface(typeface);
         }
         else {
            int typefaceIndex = attributes.getResourceId(10, -1);
            if (typefaceIndex > -1) {
               Context themedContext = getContext();
               // A restricted context yields a null typeface, which puts the paint back on its
               // default font.
               typeface = themedContext.isRestricted() ? null
                       : ResourcesCompat.getFont(themedContext, typefaceIndex);
               textPaint.setTypeface(typeface);
            }
         }
      }

      icon = attributes.getDrawable(2);
      float defaultIconSize = 0;
      // The default icon size is the larger intrinsic side, so a 24x48 icon defaults to 48.
      if (icon != null)
         defaultIconSize = (icon.getIntrinsicWidth() > icon.getIntrinsicHeight())
                 ? icon.getIntrinsicWidth() : icon.getIntrinsicHeight();

      iconSize = attributes.getDimension(4, defaultIconSize);
      iconSpacing = attributes.getDimension(3, iconSpacing);
      // Without a tint attribute the icon keeps its own colours.
      if (attributes.hasValue(5))
         setIconTint(attributes.getColor(5, iconTint));

      // A tint of 0 leaves the drawable untinted.
      if (iconTint != 0) {
         Drawable drawable = icon;
         if (drawable != null)
            drawable.setTint(getIconTint());
      }

      // With DST_OUT the glyphs erase the background already drawn beneath them, leaving
      // transparent letter shapes.
      if (attributes.getBoolean(6, false))
         textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

      // All-caps must be set before setText, because the upper-casing happens only inside setText.
      setTextAllCaps(attributes.getBoolean(8, false));
      String text = attributes.getString(7);
      if (text == null) text = this.text;

      setText(text);
      attributes.recycle();

      // The view's padding is copied into the rendered bitmap, with start/end taken from
      // left/right when unset, and the view's own padding is cleared through super so the override
      // does not trigger a render.
      Padding p = padding;
      p.start = (getPaddingStart() != 0) ? getPaddingStart() : getPaddingLeft();
      p.end = (getPaddingEnd() != 0) ? getPaddingEnd() : getPaddingRight();
      p.top = getPaddingTop();
      p.bottom = getPaddingBottom();
      super.setPadding(0, 0, 0, 0);

      setImageBitmap(renderText(this.text));
      setAdjustViewBounds(true);
   }

   public final TextPaint textPaint;
   public final Paint backgroundPaint;

   /**
    * Assigning these public fields directly does not re-render; only the setters and setPadding
    * produce a new bitmap.
    */
   public float iconSpacing;
   public float iconSize;
   public float cornerRadius;
   public boolean textAllCaps;
   public int iconTint;
   public String text;
   public Drawable icon;
   /**
    * Holds the most recent result of renderText and is replaced on every render.
    */
   public Bitmap bitmap;
   public final Padding padding = new Padding();

   public final int getBackgroundColor() {
      return backgroundPaint.getColor();
   }

   public final float getCornerRadius() {
      return cornerRadius;
   }

   public final int getIconTint() {
      return iconTint;
   }

   public final String getText() {
      return text;
   }

   public final boolean getTextAllCaps() {
      return textAllCaps;
   }

   public final int getTextColor() {
      return textPaint.getColor();
   }

   public final TextPaint getTextPaint() {
      return textPaint;
   }

   public final float getTextSize() {
      return textPaint.getTextSize();
   }

   @Override
   public void setBackgroundColor(int value) {
      backgroundPaint.setColor(value);
      setImageBitmap(renderText(text)); // Re-render with the new background color.
   }

   public final void setCornerRadius(float value) {
      cornerRadius = value;
      setImageBitmap(renderText(text)); // Re-render the text with the new corner radius.
   }

   public final void setIconTint(int value) {
      iconTint = value;

      Drawable drawable = icon;
      if (drawable != null)
         drawable.setTint(value);
   }

   public final void setText(String value) {
      // Upper-casing uses Locale.ROOT so the result does not depend on the device language.
      if (textAllCaps)
         value = value.toUpperCase(Locale.ROOT);

      this.text = value;
      setImageBitmap(renderText(text)); // Update the text.
   }

   public final void setTextAllCaps(boolean value) {
      textAllCaps = value;
   }

   public final void setTextColor(int value) {
      textPaint.setColor(value);
      setImageBitmap(renderText(text)); // Re-render the text with the new text color.
   }

   public final void setTextSize(float value) {
      textPaint.setTextSize(value);
      setImageBitmap(renderText(text)); // Re-render the text with the new text size.
   }

   /**
    * Text with size 40, ascent -37 and descent 10 gets baseline 47 - 4 = 43, and that is shifted
    * down by padding.top.
    */
   public final Bitmap renderText(String text) {
      int textWidth = (int) textPaint.measureText(text);
      // Bitmap.createBitmap rejects zero dimensions, and empty text measures 0 wide.
      if (textWidth <= 0) // Fall back to a width of 1 so the bitmap is never empty.
         textWidth = 1;

      Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
      // The height covers the full glyph extent from top to bottom plus the line leading.
      int textHeight = (fontMetrics.bottom - fontMetrics.top) + fontMetrics.leading;
      if (textHeight <= 0) // Fall back to a height of 1 so the bitmap is never empty.
         textHeight = 1;

      // Baseline of the text, derived from the font metrics
      Paint.FontMetrics floatMetrics = textPaint.getFontMetrics();
      float textY = ((floatMetrics.descent - floatMetrics.ascent) - (textPaint.getTextSize() / 10f));

      // Icon width, icon height and the horizontal room taken by the icon plus its spacing
      Drawable icon = this.icon;
      Triple<Float, Float, Float> iconDimensions;

      // iconSize sets the longer side and the other side follows the aspect ratio: a 48x24 icon
      // with size 30 and spacing 8 gives (30, 15, 38), and a 24x48 icon gives (15, 30, 23).
      if (icon != null) {
         float whRatio = (float) icon.getIntrinsicHeight() / icon.getIntrinsicWidth();

         if (icon.getIntrinsicWidth() > icon.getIntrinsicHeight())
            iconDimensions = (new Triple<>(this.iconSize, this.iconSize * whRatio, this.iconSize + this.iconSpacing));
         else
            iconDimensions = (new Triple<>(this.iconSize / whRatio, this.iconSize, this.iconSize / whRatio + this.iconSpacing));
      }
      else
         iconDimensions = (new Triple<>(0f, 0f, 0f));

      float iconWidth = iconDimensions.getFirst();
      float iconHeight = iconDimensions.getSecond();
      float iconSpacing = iconDimensions.getThird();

      // With padding 10 on both sides, text 100 wide and icon room 38, the bitmap is 158 wide, and
      // the end padding sits to the right of the icon.
      bitmap = Bitmap.createBitmap(
              padding.start + textWidth + padding.end + (int) iconSpacing, // Text width plus horizontal padding and room for the icon
              textHeight + padding.top + padding.bottom, // Text height plus vertical padding
              Bitmap.Config.ARGB_8888
              );

      Canvas canvas = new Canvas(bitmap);
      // The background comes first so that the text and the icon draw over it.
      canvas.drawRoundRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), cornerRadius, cornerRadius, backgroundPaint);
      canvas.drawText(text, padding.start, (textY + padding.top), textPaint);

      if (icon != null) {
         int desiredWidth = (int) iconWidth;
         int desiredHeight = (int) iconHeight;
         Bitmap.Config config = Bitmap.Config.ARGB_8888;
         Bitmap iconBitmap = null;

         // A BitmapDrawable's bitmap is reused as is, or scaled, only when it is already
         // ARGB_8888; otherwise it falls through to the drawing path below.
         if (icon instanceof BitmapDrawable) {
            Bitmap source = ((BitmapDrawable) icon).getBitmap();
            if (source == null)
               throw new IllegalArgumentException("bitmap is null");

            if (source.getConfig() == config) {
               if (desiredWidth == source.getWidth() && desiredHeight == source.getHeight())
                  iconBitmap = source;
               else
                  iconBitmap = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, true);
            }
         }

         if (iconBitmap == null) {
            // Draw the icon into a new bitmap, then restore its original bounds.
            Rect bounds = icon.getBounds();
            int left = bounds.left;
            int top = bounds.top;
            int right = bounds.right;
            int bottom = bounds.bottom;
            iconBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, config);
            icon.setBounds(0, 0, desiredWidth, desiredHeight);
            icon.draw(new Canvas(iconBitmap));
            icon.setBounds(left, top, right, bottom);
         }

         // The icon starts one spacing gap after the text and is centred vertically in the bitmap.
         canvas.drawBitmap(iconBitmap, (textWidth + padding.start + this.iconSpacing),
                 ((bitmap.getHeight() / 2f) - (iconBitmap.getHeight() / 2f)),
         new Paint()
         );
      }
      return bitmap;
   }

   @Override
   public final void setPadding(int start, int top, int end, int bottom) {
      Padding p = padding;
      p.start = start;
      p.top = top;
      p.end = end;
      p.bottom = bottom;

      setImageBitmap(renderText(text)); // Render the text with the new padding.
      super.setPadding(0, 0, 0, 0);
      // The padding is applied inside the rendered bitmap, so the view itself keeps none.
   }

   /**
    * Mutable holder for the padding applied inside the rendered bitmap, with value equality over
    * all four sides.
    */
   public static final class Padding {
      public int start = 0;
      public int end = 0;
      public int top = 0;
      public int bottom = 0;

      @Override
      public final String toString() {
         return "Padding(start=" + this.start + ", end=" + this.end + ", top=" + this.top + ", bottom=" + this.bottom + ')';
      }

      @Override
      public final boolean equals(Object other) {
         return this == other || (other instanceof Padding && this.start == ((Padding) other).start && this.end == ((Padding) other).end && this.top == ((Padding) other).top && this.bottom == ((Padding) other).bottom);
      }

      @Override
      public final int hashCode() {
         // Combines the sides in declaration order with multiplier 31, matching the fields that
         // equals compares.
         int result = this.start;
         result = result * 31 + this.end;
         result = result * 31 + this.top;
         result = result * 31 + this.bottom;
         return result;
      }
   }
}
