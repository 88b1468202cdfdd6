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

/**
 * Lists contact numbers. The view type decides which action icons show and what a tap on the row
 * reports to the listener.
 */
public final class ContactAdapter extends RecyclerView.Adapter {
    public final ContactActionListener listener;
    public List<LabelFlag> items;
    public final ContactNumberFragment.ViewType viewType;

    public interface ContactActionListener {
        void onCallClicked(LabelFlag labelFlag);

        void onMessageClicked(LabelFlag labelFlag);

        void onWhatsAppClicked(LabelFlag labelFlag);
    }

    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final ViewContactNumberItemBinding binding;

        public ContactViewHolder(ViewContactNumberItemBinding viewContactNumberItemBinding) {
            super(viewContactNumberItemBinding.getRoot());
            // The three icon listeners are set once per holder, so each icon reports the same
            // action under every view type.
            this.binding = viewContactNumberItemBinding;
            ((AppCompatImageView) viewContactNumberItemBinding.imgCall).setOnClickListener(new ContactItemPrimaryClickListener(ContactAdapter.this, this, 0));
            ((AppCompatImageView) viewContactNumberItemBinding.imgWhatsApp).setOnClickListener(new ContactItemSecondaryClickListener(ContactAdapter.this, this, 0));
            ((AppCompatImageView) viewContactNumberItemBinding.tvMessage).setOnClickListener(new MessageOrHourDownClickListener(ContactAdapter.this, 0, this));
            // The view type decides which action icons show and what a tap on the whole row does
            switch (ContactAdapter.this.viewType.ordinal()) {
                // Ordinals are fixed here, so reordering ViewType changes the behaviour. 0: only
                // the call icon shows, and a row tap also reports a call.
                case 0:
                    ((AppCompatImageView) viewContactNumberItemBinding.imgCall).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) viewContactNumberItemBinding.tvMessage).setVisibility(View.GONE);
                    ((AppCompatImageView) viewContactNumberItemBinding.imgWhatsApp).setVisibility(View.GONE);
                    viewContactNumberItemBinding.getRoot().setOnClickListener(new CallOrHourUpClickListener(ContactAdapter.this, 0, this));
                    return;
                // Only WhatsApp shows, and a row tap reports WhatsApp.
                case 1:
                    ((AppCompatImageView) viewContactNumberItemBinding.imgCall).setVisibility(View.GONE);
                    ((AppCompatImageView) viewContactNumberItemBinding.tvMessage).setVisibility(View.GONE);
                    ((AppCompatImageView) viewContactNumberItemBinding.imgWhatsApp).setVisibility(View.VISIBLE);
                    viewContactNumberItemBinding.getRoot().setOnClickListener(new ContactItemPrimaryClickListener(ContactAdapter.this, this, 1));
                    return;
                // Only the message icon shows, and a row tap reports a message.
                case 2:
                    ((AppCompatImageView) viewContactNumberItemBinding.imgCall).setVisibility(View.GONE);
                    ((AppCompatImageView) viewContactNumberItemBinding.tvMessage).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) viewContactNumberItemBinding.imgWhatsApp).setVisibility(View.GONE);
                    viewContactNumberItemBinding.getRoot().setOnClickListener(new ContactItemSecondaryClickListener(ContactAdapter.this, this, 1));
                    return;
                // All icons show and the row itself gets no click listener; WhatsApp visibility is
                // then set per item in onBindViewHolder.
                case 3:
                    ((AppCompatImageView) viewContactNumberItemBinding.imgCall).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) viewContactNumberItemBinding.tvMessage).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) viewContactNumberItemBinding.imgWhatsApp).setVisibility(View.VISIBLE);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * The list and view type are null-checked; the listener is not, and every tap handler calls
     * it.
     */
    public ContactAdapter(List<LabelFlag> list, ContactActionListener contactActionListener, ContactNumberFragment.ViewType viewType2) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(viewType2, "viewType");
        this.items = list;
        this.listener = contactActionListener;
        this.viewType = viewType2;
    }

    /**
     * Holders are reused across rows, so any state set per item must be set on every bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        View visible;
        int visibility;
        ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        contactViewHolder.binding.tvNumber.setText(this.items.get(i).label);
        // Only the combined view type shows the WhatsApp icon per item
        switch (this.viewType.ordinal()) {
            case 3:
                // Both branches set the visibility, so a reused row never keeps the WhatsApp icon
                // from an earlier enabled item.
                if (this.items.get(i).enabled) {
                    visible = contactViewHolder.binding.imgWhatsApp;
                    visibility = View.VISIBLE;
                } else {
                    visible = contactViewHolder.binding.imgWhatsApp;
                    visibility = View.GONE;
                }
                ((AppCompatImageView) visible).setVisibility(visibility);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // applies the layout params from the XML.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_contact_number_item, viewGroup, false);
        // i2 always holds the id looked up last, so the exception names the first child that is
        // missing.
        int i2 = R.id.imgCall;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imgCall);
        if (appCompatImageView != null) {
            i2 = R.id.imgWhatsApp;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imgWhatsApp);
            if (appCompatImageView2 != null) {
                i2 = R.id.tvMessage;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.tvMessage);
                if (appCompatImageView3 != null) {
                    i2 = R.id.tvNumber;
                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvNumber);
                    if (materialTextView != null) {
                        return new ContactViewHolder(new ViewContactNumberItemBinding((ConstraintLayout) inflate, appCompatImageView, appCompatImageView2, appCompatImageView3, materialTextView));
                    }
                }
            }
        }
        // Reached only when a required child is missing from the inflated layout.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads items live, so replacing the list must be followed by a change notification.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
