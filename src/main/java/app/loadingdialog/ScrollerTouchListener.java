/*
 * Lets the user drag the Scroller thumb and turns the drag distance into a scaled offset in the
 * shared dy holder. ACTION_DOWN must come first: it records originalY and delta, which ACTION_MOVE
 * reads, and posts runnable to the thumb. ACTION_UP removes runnable, zeroes dy and animates the
 * thumb back. The Ref holders are passed in, so their values are shared with whoever created them.
 */
package app.loadingdialog;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.date.VibrationHelper;

import com.zalteno.fbbirthdayfetcher.customViews.ScrollRunnable;
import com.zalteno.fbbirthdayfetcher.customViews.Scroller;

import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.math.MathKt;

public final class ScrollerTouchListener implements View.OnTouchListener {
    public final FloatRef originalY;
    public final FloatRef delta;
    public final Scroller scroller;
    public final ScrollRunnable runnable;
    public final IntRef dy;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.originalY.element = v.getY();
                Log.d("Scroller", "originalY: " + this.originalY.element);
                // Gap between v's top and the finger, so the grip point stays under the finger: y
                // 400, rawY 1000 gives -600; finger at 1050 puts the thumb at 450.
                this.delta.element = v.getY() - event.getRawY();
                Log.d("Scroller", "delta: " + this.delta.element);
                this.scroller.binding.thumb.post(this.runnable);
                break;
            case MotionEvent.ACTION_UP:
                // A short press counts as a click: jump back to the top.
                if (SystemClock.uptimeMillis() - event.getDownTime() < 200L) {
                    Log.d("Scroller", "Its a click");
                    RecyclerView list = this.scroller.recyclerView;
                    if (list != null) {
                        list.scrollToPosition(0);
                    }

                    VibrationHelper.vibrate();
                    v.performClick();
                }

                // dy is zeroed and runnable removed before the thumb animates back to originalY
                // and the indicator fades out.
                this.dy.element = 0;
                this.scroller.binding.thumb.removeCallbacks(this.runnable);
                this.scroller.binding.indicator.animate().alpha(0.0F);
                this.scroller.binding.thumb.animate().y(this.originalY.element);
                Log.d("Scroller", "downtime: " + event.getDownTime());
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("Scroller", "delta: " + this.delta.element + " \t rawY: " + event.getRawY());
                this.scroller.binding.thumb.setY(event.getRawY() + this.delta.element);
                // Centres the indicator on the thumb by half their height difference, using
                // integer division.
                this.scroller.binding.indicator.setY(event.getRawY() + this.delta.element + (this.scroller.binding.thumb.getHeight() - this.scroller.binding.indicator.getHeight()) / 2);
                float moved = this.scroller.binding.thumb.getY() - this.originalY.element;
                RecyclerView recyclerView = this.scroller.recyclerView;
                RecyclerView.Adapter adapter;
                int itemCount;
                if (recyclerView != null && (adapter = recyclerView.getAdapter()) != null) {
                    itemCount = adapter.getItemCount();
                } else {
                    // With no list or adapter, 100 makes dy just the rounded pixel distance.
                    itemCount = 100;
                }
                // Scales pixels by item count over 100: moved 50 px with 300 items gives dy 150.
                this.dy.element = MathKt.roundToInt(moved * itemCount / 100);
                Log.d("Scroller", "dy: " + this.dy.element);
                // The indicator becomes fully visible only once |dy| exceeds 2; smaller values
                // leave its alpha unchanged.
                if (StrictMath.abs(this.dy.element) > 2) {
                    this.scroller.binding.indicator.setAlpha(1.0F);
                }

                // Selected state marks a downward drag, meaning positive dy.
                this.scroller.binding.indicator.setSelected(this.dy.element > 0);
                break;
        }

        // Returning false leaves each event unconsumed, so v still gets it too.
        return false;
    }

    public ScrollerTouchListener(FloatRef originalY, FloatRef delta, Scroller scroller, ScrollRunnable runnable, IntRef dy) {
        this.originalY = originalY;
        this.delta = delta;
        this.scroller = scroller;
        this.runnable = runnable;
        this.dy = dy;
    }

}
