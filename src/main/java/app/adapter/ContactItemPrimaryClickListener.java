package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 reports a call and any other mode reports WhatsApp. Mode 0 serves the call icon; mode 1
 * serves the row tap for view type 1.
 */
public final class ContactItemPrimaryClickListener implements View.OnClickListener {
    public final int mode;

    public final ContactAdapter adapter;

    public final ContactAdapter.ContactViewHolder holder;

    public ContactItemPrimaryClickListener(ContactAdapter contactAdapter, ContactAdapter.ContactViewHolder contactViewHolder, int i) {
        this.mode = i;
        this.adapter = contactAdapter;
        this.holder = contactViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ContactAdapter contactAdapter = this.adapter;
                ContactAdapter.ContactViewHolder contactViewHolder = this.holder;
                Intrinsics.checkNotNullParameter(contactAdapter, "this$0");
                Intrinsics.checkNotNullParameter(contactViewHolder, "this$1");
                // The item is looked up at tap time, not when the listener is made, because one
                // holder shows many rows over time.
                contactAdapter.listener.onCallClicked(contactAdapter.items.get(contactViewHolder.getBindingAdapterPosition()));
                return;
            default:
                ContactAdapter contactAdapter2 = this.adapter;
                ContactAdapter.ContactViewHolder contactViewHolder2 = this.holder;
                Intrinsics.checkNotNullParameter(contactAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(contactViewHolder2, "this$1");
                contactAdapter2.listener.onWhatsAppClicked(contactAdapter2.items.get(contactViewHolder2.getBindingAdapterPosition()));
                return;
        }
    }
}
