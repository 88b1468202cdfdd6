/*
 * Forwards a click on a birthday row to the adapter's listener, choosing the callback by the
 * action code fixed at construction.
 */
package app.viewholder;

import android.view.View;

import app.adapter.BirthdayListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /** 0 for the item itself, any other value for the message action. */
    public final int action;
    public final BirthdayViewHolder holder;
    public final BirthdayListAdapter.Listener listener;

    public ActionClickListener(BirthdayListAdapter.Listener listener, BirthdayViewHolder holder, int action) {
        this.action = action;
        this.listener = listener;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 calls onItemLongClick with the bound birthday and the holder. Any other code
        // calls onItemClick with the birthday alone. The birthday is read from the holder at click
        // time, so it follows the latest bind.
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(listener, "$onActionListener");
                listener.onItemLongClick(holder.getBirthday(), holder);
                return;
            default:
                Intrinsics.checkNotNullParameter(listener, "$onActionListener");
                listener.onItemClick(holder.getBirthday());
                return;
        }
    }
}
