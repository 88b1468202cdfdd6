/*
 * RecyclerView adapter that shows phone number entries and forwards taps on them to a
 * ContactActionListener as call, message or WhatsApp actions. onCreateViewHolder inflates the row
 * and binds its four child views by hand. The holder constructor then wires the click listeners
 * and sets icon visibility once per holder from the adapter's view type. onBindViewHolder writes
 * the number text and, for view type ordinal 3, the per-item WhatsApp visibility. Listeners look
 * up the item by the holder's adapter position when tapped, so the items can change without
 * rewiring holders.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.birthday.ui.ContactNumberFragment;

import app.model.LabelFlag;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalteno.fbbirthdayfetcher.R;

import com.zalteno.fbbirthdayfetcher.databinding.ViewContactNumberItemBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ContactAdapter extends RecyclerView.Adapter {
    /**
     * Receives all three actions; unlike list and viewType it is not checked for null in the
     * constructor.
     */
    public final ContactActionListener listener;
    /**
     * Not final, so the list can be replaced; getItemCount and the listeners read this field
     * directly, so RecyclerView must be notified after a change.
     */
    public List<LabelFlag> items;
    /**
     * Its ordinal picks the row setup: 0 shows call, 1 WhatsApp, 2 message, 3 all three icons.
     */
    public final ContactNumberFragment.ViewType viewType;

    public interface ContactActionListener {
        void onCallClicked(LabelFlag labelFlag);

        void onMessageClicked(LabelFlag labelFlag);

        void onWhatsAppClicked(LabelFlag labelFlag);
    }

    /**
     * Inner class, so each holder keeps the adapter that created it, and its listeners read that
     * adapter's items and listener.
     */
    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final ViewContactNumberItemBinding binding;

        public ContactViewHolder(ViewContactNumberItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // All three icons get listeners whatever the view type; icons set to GONE take no
            // taps, so only the visible ones act. Call maps to primary mode 0, WhatsApp to
            // secondary mode 0, message to mode 0 of the message listener.
            binding.imgCall.setOnClickListener(new ContactItemPrimaryClickListener(ContactAdapter.this, this, 0));
            binding.imgWhatsApp.setOnClickListener(new ContactItemSecondaryClickListener(ContactAdapter.this, this, 0));
            binding.tvMessage.setOnClickListener(new MessageOrHourDownClickListener(ContactAdapter.this, 0, this));
            // The view type decides which action icons show and what a tap on the whole row does
            switch (ContactAdapter.this.viewType.ordinal()) {
                case 0:
                    binding.imgCall.setVisibility(View.VISIBLE);
                    binding.tvMessage.setVisibility(View.GONE);
                    binding.imgWhatsApp.setVisibility(View.GONE);
                    // A row tap triggers the same action as the single visible icon: call here,
                    // WhatsApp for ordinal 1 through primary mode 1, message for ordinal 2 through
                    // secondary mode 1.
                    binding.getRoot().setOnClickListener(new CallOrHourUpClickListener(ContactAdapter.this, 0, this));
                    return;
                case 1:
                    binding.imgCall.setVisibility(View.GONE);
                    binding.tvMessage.setVisibility(View.GONE);
                    binding.imgWhatsApp.setVisibility(View.VISIBLE);
                    binding.getRoot().setOnClickListener(new ContactItemPrimaryClickListener(ContactAdapter.this, this, 1));
                    return;
                case 2:
                    binding.imgCall.setVisibility(View.GONE);
                    binding.tvMessage.setVisibility(View.VISIBLE);
                    binding.imgWhatsApp.setVisibility(View.GONE);
                    binding.getRoot().setOnClickListener(new ContactItemSecondaryClickListener(ContactAdapter.this, this, 1));
                    return;
                // All icons show and the row itself gets no click listener; WhatsApp visibility is
                // then set per item in onBindViewHolder.
                case 3:
                    binding.imgCall.setVisibility(View.VISIBLE);
                    binding.tvMessage.setVisibility(View.VISIBLE);
                    binding.imgWhatsApp.setVisibility(View.VISIBLE);
                    return;
                // Any other ordinal keeps the layout's own visibilities and sets no row listener.
                default:
                    return;
            }
        }
    }

    /**
     * The list is stored by reference, so later changes to it by the caller show up in the
     * adapter.
     */
    public ContactAdapter(List<LabelFlag> list, ContactActionListener listener, ContactNumberFragment.ViewType viewType) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        this.items = list;
        this.listener = listener;
        this.viewType = viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View whatsAppIcon;
        int visibility;
        ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        // The number text is the only thing set on each bind for most view types, because icon
        // visibility was fixed when the holder was created.
        contactViewHolder.binding.tvNumber.setText(this.items.get(position).label);
        // Only the combined view type shows the WhatsApp icon per item
        switch (this.viewType.ordinal()) {
            case 3:
                // Both branches set the visibility, so a reused row never keeps the WhatsApp icon
                // from an earlier enabled item.
                if (this.items.get(position).enabled) {
                    whatsAppIcon = contactViewHolder.binding.imgWhatsApp;
                    visibility = View.VISIBLE;
                } else {
                    whatsAppIcon = contactViewHolder.binding.imgWhatsApp;
                    visibility = View.GONE;
                }
                whatsAppIcon.setVisibility(visibility);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_contact_number_item, parent, false);
        // missingId holds the id looked up last, so the exception names the first child that is
        // missing.
        int missingId = R.id.imgCall;
        AppCompatImageView callView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgCall);
        if (callView != null) {
            missingId = R.id.imgWhatsApp;
            AppCompatImageView whatsAppView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgWhatsApp);
            if (whatsAppView != null) {
                missingId = R.id.tvMessage;
                AppCompatImageView messageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.tvMessage);
                if (messageView != null) {
                    missingId = R.id.tvNumber;
                    MaterialTextView numberView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tvNumber);
                    if (numberView != null) {
                        return new ContactViewHolder(new ViewContactNumberItemBinding((ConstraintLayout) view, callView, whatsAppView, messageView, numberView));
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the last tried id into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getItemCount() {
        // Reads the current items list, so an empty list shows no rows.
        return this.items.size();
    }
}
