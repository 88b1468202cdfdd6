package com.zalteno.fbbirthdayfetcher.customViews;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fastscroll.SectionProvider;
import kotlin.jvm.internal.Ref;

/**
 * Runs while the fast scroller's thumb is held: scrolls the list by the current offset, names the
 * section at the top in the bubble, and posts itself again for the next frame.
 */
public final class ScrollRunnable implements Runnable {
    public final Scroller scroller;
    /**
     * This is the same holder the touch listener gets, so the offset can change between frames; 0
     * means hold still.
     */
    public final Ref.IntRef dy;

    public ScrollRunnable(Scroller scroller, Ref.IntRef dy) {
        this.scroller = scroller;
        this.dy = dy;
    }

    @Override
    public void run() {
        RecyclerView list = scroller.recyclerView;
        if (list != null) {
            // A zero offset skips the scroll but still refreshes the bubble text.
            if (dy.element != 0) {
                list.scrollBy(0, dy.element);
            }
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            if (adapter instanceof SectionProvider && list.getLayoutManager() instanceof LinearLayoutManager) {
                int position = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
                scroller.binding.indicator.setText(((SectionProvider) adapter).getSectionText(position));
            }
        }
        // This reposts even when recyclerView is null, and the loop ends only when the callback is
        // removed from the thumb. 16 ms is about one frame at 60 Hz.
        scroller.binding.thumb.postDelayed(this, 16L);
    }
}
