/*
 * Click listener that passes the entry at the holder's current adapter position to the adapter's
 * listener, as WhatsApp in mode 0 and as a message in any other mode. The holder puts mode 0 on
 * the WhatsApp icon and mode 1 on the row for the message-only view type.
 */
package app.adapter;

import android.view.View;

public final class ContactItemSecondaryClickListener implements View.OnClickListener {
    public final int mode;

    public final ContactAdapter adapter;

    public final ContactAdapter.ContactViewHolder holder;

    public ContactItemSecondaryClickListener(ContactAdapter adapter, ContactAdapter.ContactViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                adapter.listener.onWhatsAppClicked(adapter.items.get(holder.getBindingAdapterPosition()));
                return;
            default:
                adapter.listener.onMessageClicked(adapter.items.get(holder.getBindingAdapterPosition()));
                return;
        }
    }
}
