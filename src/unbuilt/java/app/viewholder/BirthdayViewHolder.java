package app.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import a0.h0_2;

import app.adapter.BirthdayListAdapter;
import app.adapter.IncreaseTimeClickListener;

import app.birthday.ui.GrantPermissionClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.zalteno.motiontext.MotionText;

import contacts.Logger;

import databinding.ItemBirthdayBinding;

import ga.h_2;

import java.io.Serializable;
import java.util.ArrayList;

import listeners.ClickAdapter;

import app.model.BirthdayEntry;
import app.model.LabelFlag;

import prefs.PrefKey;

import time.PickTimeClickListener;

import app.date.CommonUtilsKt;

import zodiac.ZodiacUtils;

/**
 * Binds one full birthday row: contact buttons, profile and message actions, star marker and
 * optional zodiac sign.
 */
public final class BirthdayViewHolder extends RecyclerView.ViewHolder implements Serializable {
    public static final int $stable = 0;
    public BirthdayEntry bDay;
    public final ItemBirthdayBinding binding;
    public ArrayList<LabelFlag> contacts;
    public final v9.g_2 filteredContacts;

    public BirthdayViewHolder(ItemBirthdayBinding itemBirthdayBinding, final BirthdayListAdapter.Listener listener) {
        super(itemBirthdayBinding.root);
        h_2.e(listener, "onActionListener");
        this.binding = itemBirthdayBinding;
        this.contacts = new ArrayList<>();
        // Built lazily, so the WhatsApp filter runs only when first read, against the contacts
        // list at that moment.
        this.filteredContacts = new v9.g_2<>(new FilteredContactsSupplier());
        // Action 0 turns an item tap into a long-click callback; action 1 makes the message button
        // a plain click.
        itemBirthdayBinding.itemContainer.setOnClickListener(new ActionClickListener(listener, this, 0));
        itemBirthdayBinding.imgCall.setOnClickListener(new IncreaseTimeClickListener(this, 3, listener));
        itemBirthdayBinding.imgSms.setOnClickListener(new PickTimeClickListener(this, 2, listener));
        itemBirthdayBinding.imgWhatsApp.setOnClickListener(new GrantPermissionClickListener(this, 1, listener));
        itemBirthdayBinding.imgFbMsg.setOnClickListener(new ActionClickListener(listener, this, 1));
        itemBirthdayBinding.imgProfile.setOnClickListener(new ClickAdapter(10, this));
    }

    /** Lazily picks the contacts that have WhatsApp out of the current contact list. */
    final class FilteredContactsSupplier extends ga.i_2 implements fa.a_2 {
        FilteredContactsSupplier() {
            super(0);
        }

        @Override
        public final Object n() {
            ArrayList list = new ArrayList<>();
            for (LabelFlag labelFlag : BirthdayViewHolder.this.contacts) {
                if (labelFlag.hasWhatsApp) {
                    list.add(labelFlag);
                }
            }
            return list;
        }
    }

    /**
     * Throws when called before bind has set the entry, rather than returning null.
     */
    public final BirthdayEntry getBirthday() {
        BirthdayEntry birthdayEntry = this.bDay;
        if (birthdayEntry != null) {
            return birthdayEntry;
        }
        h_2.g("bDay");
        throw null;
    }

    public final void bind(BirthdayEntry birthdayEntry) {
        int zodiacSign;
        h_2.e(birthdayEntry, "bDay");
        this.bDay = birthdayEntry;
        MotionText motionText = this.binding.tvName;
        // Posted so the name is laid out after the view has its measured width.
        motionText.post(new androidx.emoji2.text.g_2(motionText, birthdayEntry, this, 2));
        ImageView imageView = this.binding.imgProfPic;
        h_2.d(imageView, "binding.imgProfPic");
        birthdayEntry.loadAvatar(imageView);
        // The contact id is looked up by name only once and then kept on the entry.
        if (getBirthday().count == 0) {
            zodiacSign = Logger.findContactId(birthdayEntry.name);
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
            arrayList = Logger.getContacts(zodiacSign);
        }
        this.contacts = arrayList;
        // Visibility 8 is GONE and 0 is VISIBLE; every branch sets each button, since recycled
        // rows keep the last state.
        if (!(!arrayList.isEmpty())) {
            this.binding.imgCall.setVisibility(8);
            this.binding.imgSms.setVisibility(8);
            AppCompatImageView appCompatImageView = this.binding.imgWhatsApp;
            h_2.d(appCompatImageView, "binding.imgWhatsApp");
            h0_2.P(appCompatImageView, false);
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
            h_2.d(appCompatImageView2, "binding.imgProfile");
            h0_2.P(appCompatImageView2, false);
            AppCompatImageView appCompatImageView3 = this.binding.imgFbMsg;
            h_2.d(appCompatImageView3, "binding.imgFbMsg");
            h0_2.P(appCompatImageView3, false);
        } else {
            View view = this.binding.imgProfile;
            h_2.d(view, "binding.imgProfile");
            view.setVisibility(0);
            View view2 = this.binding.imgFbMsg;
            h_2.d(view2, "binding.imgFbMsg");
            view2.setVisibility(0);
        }
        if (birthdayEntry.hidden) {
            View view3 = this.binding.imgStar;
            h_2.d(view3, "binding.imgStar");
            view3.setVisibility(0);
        } else {
            AppCompatImageView appCompatImageView4 = this.binding.imgStar;
            h_2.d(appCompatImageView4, "binding.imgStar");
            h0_2.P(appCompatImageView4, false);
        }
        PrefKey prefKey = PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN;
        // The zodiac preference defaults to off when unset.
        if (prefKey.get(Boolean.FALSE).booleanValue()) {
            int zodiacSign2 = CommonUtilsKt.getZodiacSign(birthdayEntry.calendar);
            View view4 = this.binding.tvZodiac;
            h_2.d(view4, "binding.tvZodiac");
            view4.setVisibility(0);
            View view5 = this.binding.imgZodiac;
            h_2.d(view5, "binding.imgZodiac");
            view5.setVisibility(0);
            this.binding.imgZodiac.setImageResource(ZodiacUtils.getZodiacIcon(zodiacSign2));
            this.binding.tvZodiac.setText(ZodiacUtils.getZodiacName(zodiacSign2));
            return;
        }
        MaterialTextView materialTextView = this.binding.tvZodiac;
        h_2.d(materialTextView, "binding.tvZodiac");
        h0_2.P(materialTextView, false);
        AppCompatImageView appCompatImageView5 = this.binding.imgZodiac;
        h_2.d(appCompatImageView5, "binding.imgZodiac");
        h0_2.P(appCompatImageView5, false);
    }
}
