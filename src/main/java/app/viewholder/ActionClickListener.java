package app.viewholder;

import android.view.View;

import app.adapter.BirthdayListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /** 0 for the item itself, any other value for the message action. */
    public final int action;
    public final BirthdayViewHolder holder;
    public final BirthdayListAdapter.Listener onActionListener;

    public ActionClickListener(BirthdayListAdapter.Listener listener, BirthdayViewHolder birthdayViewHolder, int i) {
        this.action = i;
        this.onActionListener = listener;
        this.holder = birthdayViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        BirthdayViewHolder birthdayViewHolder = this.holder;
        BirthdayListAdapter.Listener listener = this.onActionListener;
        // Action 0 reports a long-click for the item container; every other value reports a plain
        // click, used for the message button.
        switch (i) {
            case 0:
                // The holder's birthday must already be bound, or getBirthday throws.
                Intrinsics.checkNotNullParameter(listener, "$onActionListener");
                Intrinsics.checkNotNullParameter(birthdayViewHolder, "this$0");
                listener.onItemLongClick(birthdayViewHolder.getBirthday(), birthdayViewHolder);
                return;
            default:
                Intrinsics.checkNotNullParameter(listener, "$onActionListener");
                Intrinsics.checkNotNullParameter(birthdayViewHolder, "this$0");
                listener.onItemClick(birthdayViewHolder.getBirthday());
                return;
        }
    }
}
