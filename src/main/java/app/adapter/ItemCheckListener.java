package app.adapter;

import android.widget.CompoundButton;

/**
 * Writes a row's checkbox state onto its entry in the adapter's filtered list.
 */
public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BdayAdapter adapter;

    public final BdayAdapter.ViewHolder holder;

    public ItemCheckListener(BdayAdapter adapter, BdayAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The entry is taken from the shown list, not from contacts, so the holder's index must
        // match the filtered list.
        adapter.getList().get(holder.getBindingAdapterPosition()).dirty = checked;
    }
}
