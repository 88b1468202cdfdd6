/*
 * Click listener for a contact row that passes the entry at the holder's current adapter position
 * to the adapter's listener, as a call in mode 0 and as WhatsApp in any other mode. The holder
 * uses mode 0 on the call icon and mode 1 on the whole row when only WhatsApp shows.
 */
package app.adapter;

import android.view.View;

public final class ContactItemPrimaryClickListener implements View.OnClickListener {
    public final int mode;

    public final ContactAdapter adapter;

    public final ContactAdapter.ContactViewHolder holder;

    public ContactItemPrimaryClickListener(ContactAdapter adapter, ContactAdapter.ContactViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                adapter.listener.onCallClicked(adapter.items.get(holder.getBindingAdapterPosition()));
                return;
            default:
                adapter.listener.onWhatsAppClicked(adapter.items.get(holder.getBindingAdapterPosition()));
                return;
        }
    }
}
