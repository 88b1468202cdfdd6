/*
 * Holds one full birthday row: the constructor wires a click listener to each button once, and
 * bind fills the row from a BirthdayEntry each time the row is reused. bind resolves the entry's
 * contact id, loads that contact's numbers into contacts, and rebuilds filteredContacts so the
 * enabled subset is worked out lazily from the new list. Button, star and zodiac visibility follow
 * from the contacts, the entry's flags and a stored preference. The listeners read the entry
 * through getBirthday at click time, so bind must run before any click.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;


import app.adapter.BirthdayListAdapter;
import app.adapter.CallOrHourUpClickListener;

import app.birthday.ui.GrantPermissionClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.zalteno.motiontext.MotionText;

import app.date.ContactUtils;

import com.zalteno.fbbirthdayfetcher.databinding.ItemBirthdayBinding;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

import animation.ClickAdapter;

import app.model.BirthdayEntry;
import app.model.LabelFlag;

import prefs.PrefKey;

import app.picker.PickTimeOrSmsClickListener;

import app.date.CommonUtilsKt;

import utils.ViewExtensionsKt;
import zodiac.ZodiacUtils;

public final class BirthdayViewHolder extends RecyclerView.ViewHolder implements Serializable {
    public BirthdayEntry bDay;
    public final ItemBirthdayBinding binding;
    public ArrayList<LabelFlag> contacts;
    /**
     * Rebuilt on every bind. Its supplier reads the contacts field when the value is first asked
     * for, not when the supplier is created.
     */
    public kotlin.Lazy filteredContacts;

    public BirthdayViewHolder(ItemBirthdayBinding itemBirthdayBinding, final BirthdayListAdapter.Listener listener) {
        super(itemBirthdayBinding.getRoot());
        Intrinsics.checkNotNullParameter(listener, "onActionListener");
        this.binding = itemBirthdayBinding;
        this.contacts = new ArrayList<>();
        this.filteredContacts = kotlin.LazyKt.lazy(new FilteredContactsSupplier());
        // Each listener keeps this holder rather than an entry, so one set of listeners serves
        // every birthday later bound to the row.
        itemBirthdayBinding.rootView.setOnClickListener(new ActionClickListener(listener, this, 0));
        itemBirthdayBinding.imgCall.setOnClickListener(new CallOrHourUpClickListener(this, 3, listener));
        itemBirthdayBinding.imgSms.setOnClickListener(new PickTimeOrSmsClickListener(this, 2, listener));
        itemBirthdayBinding.imgWhatsApp.setOnClickListener(new GrantPermissionClickListener(this, 1, listener));
        itemBirthdayBinding.imgFbMsg.setOnClickListener(new ActionClickListener(listener, this, 1));
        itemBirthdayBinding.imgProfile.setOnClickListener(new ClickAdapter(10, this));
    }

    /** Lazily picks the contacts that have WhatsApp out of the current contact list. */
    final class FilteredContactsSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        FilteredContactsSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ArrayList list = new ArrayList<>();
            // Reads the outer contacts field at evaluation time, and an empty list yields an empty
            // result.
            for (LabelFlag labelFlag : BirthdayViewHolder.this.contacts) {
                // Only entries with the enabled flag set are kept, in their original order.
                if (labelFlag.enabled) {
                    list.add(labelFlag);
                }
            }
            return list;
        }
    }

    /** The numbers of the row's contact that have WhatsApp, picked lazily. */
    public final kotlin.Lazy getFilteredContacts() {
        return this.filteredContacts;
    }

    public final BirthdayEntry getBirthday() {
        BirthdayEntry birthdayEntry = this.bDay;
        if (birthdayEntry != null) {
            return birthdayEntry;
        }
        // The helper always throws, so an access before the first bind fails here and the throw
        // below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("bDay");
        throw null;
    }

    public final void bind(BirthdayEntry birthdayEntry) {
        int contactId;
        Intrinsics.checkNotNullParameter(birthdayEntry, "bDay");
        this.bDay = birthdayEntry;
        MotionText motionText = this.binding.nameView;
        // The name is set from a posted lambda that runs on a later turn of the view's message
        // queue rather than during bind. The lambda keeps its own entry, so each post sets the
        // name it was made with.
        motionText.post(() -> motionText.setText(birthdayEntry.name));
        ImageView imageView = this.binding.picView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgProfPic");
        birthdayEntry.loadAvatar(imageView);
        // The contact id is looked up by name only once and then kept on the entry.
        if (getBirthday().count == 0) {
            contactId = ContactUtils.findContactId(birthdayEntry.name);
            // A result of zero or below is not stored, so count stays 0 and the lookup by name
            // runs again on the next bind.
            if (contactId > 0) {
                getBirthday().count = contactId;
            }
        } else {
            contactId = getBirthday().count;
        }
        ArrayList<LabelFlag> contacts = new ArrayList<>();
        // With no contact id the row keeps an empty list, which hides the call, SMS and WhatsApp
        // buttons below.
        if (contactId > 0) {
            contacts = ContactUtils.getContacts(contactId);
        }
        this.contacts = contacts;
        // Made anew for each bind, so the WhatsApp filter reads this birthday's contacts.
        this.filteredContacts = kotlin.LazyKt.lazy(new FilteredContactsSupplier());
        // Every branch sets the visibility of each button, since recycled
        // rows keep the last state.
        if (!(!contacts.isEmpty())) {
            this.binding.imgCall.setVisibility(View.GONE);
            this.binding.imgSms.setVisibility(View.GONE);
            AppCompatImageView whatsAppView = this.binding.imgWhatsApp;
            Intrinsics.checkNotNullExpressionValue(whatsAppView, "binding.imgWhatsApp");
            ViewExtensionsKt.setVisible(whatsAppView, false);
        } else {
            this.binding.imgCall.setVisibility(View.VISIBLE);
            this.binding.imgSms.setVisibility(View.VISIBLE);
            // Reading the value here runs the filter at once. For example, three numbers with one
            // enabled give a one-item list, and the WhatsApp button is shown.
            if (!((ArrayList) this.filteredContacts.getValue()).isEmpty()) {
                this.binding.imgWhatsApp.setVisibility(View.VISIBLE);
            } else {
                this.binding.imgWhatsApp.setVisibility(View.GONE);
            }
        }
        // Custom entries lose the profile and messenger buttons. All other entries show both
        // again, undoing a hide left from a previous entry.
        if (birthdayEntry.isCustom()) {
            AppCompatImageView profileView = this.binding.imgProfile;
            Intrinsics.checkNotNullExpressionValue(profileView, "binding.imgProfile");
            ViewExtensionsKt.setVisible(profileView, false);
            AppCompatImageView messengerView = this.binding.imgFbMsg;
            Intrinsics.checkNotNullExpressionValue(messengerView, "binding.imgFbMsg");
            ViewExtensionsKt.setVisible(messengerView, false);
        } else {
            View profileView = this.binding.imgProfile;
            Intrinsics.checkNotNullExpressionValue(profileView, "binding.imgProfile");
            profileView.setVisibility(View.VISIBLE);
            View messengerView = this.binding.imgFbMsg;
            Intrinsics.checkNotNullExpressionValue(messengerView, "binding.imgFbMsg");
            messengerView.setVisibility(View.VISIBLE);
        }
        // The star is shown when the entry's hidden flag is set and hidden otherwise.
        if (birthdayEntry.hidden) {
            View starView = this.binding.favView;
            Intrinsics.checkNotNullExpressionValue(starView, "binding.imgStar");
            starView.setVisibility(View.VISIBLE);
        } else {
            AppCompatImageView starView = this.binding.favView;
            Intrinsics.checkNotNullExpressionValue(starView, "binding.imgStar");
            ViewExtensionsKt.setVisible(starView, false);
        }
        PrefKey prefKey = PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN;
        // The preference reads as false when unset. When it is on, the sign taken from the entry's
        // calendar picks both the icon and the name, and the method returns early.
        if (prefKey.get(Boolean.FALSE).booleanValue()) {
            int zodiacSign = CommonUtilsKt.getZodiacSign(birthdayEntry.calendar);
            View zodiacTextView = this.binding.zodiacTextView;
            Intrinsics.checkNotNullExpressionValue(zodiacTextView, "binding.tvZodiac");
            zodiacTextView.setVisibility(View.VISIBLE);
            View zodiacImageView = this.binding.zodiacImageView;
            Intrinsics.checkNotNullExpressionValue(zodiacImageView, "binding.imgZodiac");
            zodiacImageView.setVisibility(View.VISIBLE);
            this.binding.zodiacImageView.setImageResource(ZodiacUtils.getImageRes(zodiacSign));
            this.binding.zodiacTextView.setText(ZodiacUtils.getName(zodiacSign));
            return;
        }
        // With the preference off, both zodiac views are hidden so a recycled row does not keep an
        // old sign.
        MaterialTextView zodiacTextView = this.binding.zodiacTextView;
        Intrinsics.checkNotNullExpressionValue(zodiacTextView, "binding.tvZodiac");
        ViewExtensionsKt.setVisible(zodiacTextView, false);
        AppCompatImageView zodiacImageView = this.binding.zodiacImageView;
        Intrinsics.checkNotNullExpressionValue(zodiacImageView, "binding.imgZodiac");
        ViewExtensionsKt.setVisible(zodiacImageView, false);
    }
}
