package app.adapter;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a row's checkbox state onto its entry in the adapter's filtered list.
 */
public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BdayAdapter adapter;

    public final BdayAdapter.ViewHolder holder;

    public ItemCheckListener(BdayAdapter bdayAdapter, BdayAdapter.ViewHolder viewHolder) {
        this.adapter = bdayAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        BdayAdapter bdayAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(bdayAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        // The entry is taken from filteredContacts, not the full list, so the holder's index must
        // match the filtered list.
        bdayAdapter.getList().get(viewHolder.getBindingAdapterPosition()).dirty = bl;
    }
}
