package app.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;


import app.adapter.BirthdayListAdapter;
import app.adapter.IncreaseTimeClickListener;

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

import app.picker.PickTimeClickListener;

import app.date.CommonUtilsKt;

import utils.ViewExtensionsKt;
import zodiac.ZodiacUtils;

/**
 * Binds one full birthday row: contact buttons, profile and message actions, star marker and
 * optional zodiac sign.
 */
public final class BirthdayViewHolder extends RecyclerView.ViewHolder implements Serializable {
    public static final int DEFAULT_POSITION = 0;
    public BirthdayEntry bDay;
    public final ItemBirthdayBinding binding;
    public ArrayList<LabelFlag> contacts;
    public kotlin.Lazy filteredContacts;

    public BirthdayViewHolder(ItemBirthdayBinding itemBirthdayBinding, final BirthdayListAdapter.Listener listener) {
        super(itemBirthdayBinding.getRoot());
        Intrinsics.checkNotNullParameter(listener, "onActionListener");
        this.binding = itemBirthdayBinding;
        this.contacts = new ArrayList<>();
        // Built lazily, so the WhatsApp filter runs only when first read, against the contacts
        // list at that moment.
        this.filteredContacts = kotlin.LazyKt.lazy(new FilteredContactsSupplier());
        // Action 0 turns an item tap into a long-click callback; action 1 makes the message button
        // a plain click.
        itemBirthdayBinding.rootView.setOnClickListener(new ActionClickListener(listener, this, 0));
        itemBirthdayBinding.imgCall.setOnClickListener(new IncreaseTimeClickListener(this, 3, listener));
        itemBirthdayBinding.imgSms.setOnClickListener(new PickTimeClickListener(this, 2, listener));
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
            for (LabelFlag labelFlag : BirthdayViewHolder.this.contacts) {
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

    /**
     * Throws when called before bind has set the entry, rather than returning null.
     */
    public final BirthdayEntry getBirthday() {
        BirthdayEntry birthdayEntry = this.bDay;
        if (birthdayEntry != null) {
            return birthdayEntry;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bDay");
        throw null;
    }

    public final void bind(BirthdayEntry birthdayEntry) {
        int zodiacSign;
        Intrinsics.checkNotNullParameter(birthdayEntry, "bDay");
        this.bDay = birthdayEntry;
        MotionText motionText = this.binding.nameView;
        // Posted so the name is laid out after the view has its measured width.
        motionText.post(() -> motionText.setText(birthdayEntry.name));
        ImageView imageView = this.binding.picView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgProfPic");
        birthdayEntry.loadAvatar(imageView);
        // The contact id is looked up by name only once and then kept on the entry.
        if (getBirthday().count == 0) {
            zodiacSign = ContactUtils.findContactId(birthdayEntry.name);
            if (zodiacSign > 0) {
                getBirthday().count = zodiacSign;
            }
        } else {
            zodiacSign = getBirthday().count;
        }
        ArrayList<LabelFlag> arrayList = new ArrayList<>();
        // Without a positive id the list stays empty, which hides the call, SMS and WhatsApp
        // buttons below.
        if (zodiacSign > 0) {
            arrayList = ContactUtils.getContacts(zodiacSign);
        }
        this.contacts = arrayList;
        // Made anew for each bind, so the WhatsApp filter reads this birthday's contacts.
        this.filteredContacts = kotlin.LazyKt.lazy(new FilteredContactsSupplier());
        // Visibility 8 is GONE and 0 is VISIBLE; every branch sets each button, since recycled
        // rows keep the last state.
        if (!(!arrayList.isEmpty())) {
            this.binding.imgCall.setVisibility(8);
            this.binding.imgSms.setVisibility(8);
            AppCompatImageView appCompatImageView = this.binding.imgWhatsApp;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.imgWhatsApp");
            ViewExtensionsKt.setVisible(appCompatImageView, false);
        } else {
            this.binding.imgCall.setVisibility(0);
            this.binding.imgSms.setVisibility(0);
            // The lazy filter keeps its first result, so WhatsApp visibility reflects the contacts
            // present when it was first read.
            if (!((ArrayList) this.filteredContacts.getValue()).isEmpty()) {
                this.binding.imgWhatsApp.setVisibility(0);
            } else {
                this.binding.imgWhatsApp.setVisibility(8);
            }
        }
        // Custom entries have no profile or message target, so both actions are hidden.
        if (birthdayEntry.isCustom()) {
            AppCompatImageView appCompatImageView2 = this.binding.imgProfile;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.imgProfile");
            ViewExtensionsKt.setVisible(appCompatImageView2, false);
            AppCompatImageView appCompatImageView3 = this.binding.imgFbMsg;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "binding.imgFbMsg");
            ViewExtensionsKt.setVisible(appCompatImageView3, false);
        } else {
            View view = this.binding.imgProfile;
            Intrinsics.checkNotNullExpressionValue(view, "binding.imgProfile");
            view.setVisibility(0);
            View view2 = this.binding.imgFbMsg;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.imgFbMsg");
            view2.setVisibility(0);
        }
        if (birthdayEntry.hidden) {
            View view3 = this.binding.favView;
            Intrinsics.checkNotNullExpressionValue(view3, "binding.imgStar");
            view3.setVisibility(0);
        } else {
            AppCompatImageView appCompatImageView4 = this.binding.favView;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "binding.imgStar");
            ViewExtensionsKt.setVisible(appCompatImageView4, false);
        }
        PrefKey prefKey = PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN;
        // The zodiac preference defaults to off when unset.
        if (prefKey.get(Boolean.FALSE).booleanValue()) {
            int zodiacSign2 = CommonUtilsKt.getZodiacSign(birthdayEntry.calendar);
            View view4 = this.binding.zodiacTextView;
            Intrinsics.checkNotNullExpressionValue(view4, "binding.tvZodiac");
            view4.setVisibility(0);
            View view5 = this.binding.zodiacImageView;
            Intrinsics.checkNotNullExpressionValue(view5, "binding.imgZodiac");
            view5.setVisibility(0);
            this.binding.zodiacImageView.setImageResource(ZodiacUtils.getImageRes(zodiacSign2));
            this.binding.zodiacTextView.setText(ZodiacUtils.getName(zodiacSign2));
            return;
        }
        MaterialTextView materialTextView = this.binding.zodiacTextView;
        Intrinsics.checkNotNullExpressionValue(materialTextView, "binding.tvZodiac");
        ViewExtensionsKt.setVisible(materialTextView, false);
        AppCompatImageView appCompatImageView5 = this.binding.zodiacImageView;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "binding.imgZodiac");
        ViewExtensionsKt.setVisible(appCompatImageView5, false);
    }
}
