/*
 * On each scroll step larger than 25 px, animates the Scroller thumb's translationX to 10 and
 * restarts a three-second timer for hideRunnable. A scroll callback with dy of zero runs
 * hideRunnable at once.
 */
package app.loadingdialog;

import androidx.recyclerview.widget.RecyclerView;

import com.zalteno.fbbirthdayfetcher.customViews.Scroller;

public final class ScrollerScrollListener extends RecyclerView.OnScrollListener {
    public final Scroller scroller;
    public final Runnable hideRunnable;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (StrictMath.abs(dy) > 25) {
            this.scroller.binding.thumb.animate().translationX(10.0F);
            // Removing before posting keeps one pending run; each fast scroll pushes the deadline
            // back 3000 ms.
            recyclerView.removeCallbacks(this.hideRunnable);
            recyclerView.postDelayed(this.hideRunnable, 3000L);
        }

        if (dy == 0) {
            this.hideRunnable.run();
        }

    }

    public ScrollerScrollListener(Scroller scroller, Runnable hideRunnable) {
        super();
        this.scroller = scroller;
        this.hideRunnable = hideRunnable;
    }

}
