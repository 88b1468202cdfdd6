package com.zalteno.fbbirthdayfetcher.customViews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that types its text out one character at a time after the text it already shows
 * ({@link #typeText}), or shows a waiting "..." that grows every {@link #delay} ms when
 * {@link #dotsRunnable} is posted on {@link #handler}.
 */
public class TypeWriter extends AppCompatTextView {
    /** Milliseconds between two typed characters or two dot steps. */
    public long delay = 40L;
    public final Handler handler = new Handler(Looper.getMainLooper());

    private CharSequence prefix = "";
    private CharSequence typedText = "";
    private int index;
    private int dots;
    private CharSequence dotted = "";

    /** Adds the next character of the text being typed, until it is all shown. */
    public final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // A stale post after the whole text is shown does nothing.
            if (index > typedText.length()) return;
            // Example: with prefix "Hi " and typedText "Bob", the runs show "Hi ", "Hi B", "Hi Bo"
            // and "Hi Bob", four in all, because index goes from 0 to length.
            setText(new StringBuilder(prefix).append(typedText.subSequence(0, index)));
            index++;
            if (index <= typedText.length()) handler.postDelayed(this, delay);
        }
    };

    /** Shows one to three dots after the text, cycling for as long as it is not stopped. */
    public final Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            // The first step takes the current text as the base, so later steps draw dots after it
            // and not after earlier dots.
            if (dots == 0) prefix = getText();
            // The count cycles 1, 2, 3, 1, 2, ...
            dots = dots % 3 + 1;
            StringBuilder text = new StringBuilder(prefix);
            for (int i = 0; i < dots; i++) text.append('.');
            setText(text);
            // This is kept so typeText can tell whether the shown text is still the one drawn
            // here.
            dotted = getText();
            handler.postDelayed(this, delay);
        }
    };

    public TypeWriter(@NonNull Context context) {
        super(context);
    }

    public TypeWriter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeWriter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops the dots and, after startDelay ms, types text after what is shown now, one character
     * every charDelay ms.
     */
    public void typeText(@NonNull CharSequence text, long startDelay, long charDelay) {
        // Both are removed first, so a new call never runs alongside an earlier one.
        handler.removeCallbacks(dotsRunnable);
        handler.removeCallbacks(characterAdder);
        // only the dots drawn here are taken away: text set since then stays
        if (dots != 0 && TextUtils.equals(getText(), dotted)) setText(prefix);
        dots = 0;
        prefix = getText();
        typedText = text;
        index = 0;
        // charDelay also becomes the step time for later dots.
        delay = charDelay;
        handler.postDelayed(characterAdder, startDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending posts are removed so the main-thread handler stops updating this view after it
        // leaves the window.
        handler.removeCallbacks(dotsRunnable);
        handler.removeCallbacks(characterAdder);
    }
}
