/*
 * Connects the WhatsApp, SMS and call buttons of a contact list to phone actions, using the number
 * held in each contact's label. Both message actions read the birthday in the owner's bDay and the
 * text from the owner's message supplier at the moment of the click. Changes made to either after
 * this listener is created are therefore picked up.
 */
package app.birthday.ui;

import app.adapter.ContactAdapter;
import app.date.CommonUtilsKt;
import app.model.BirthdayEntry;
import app.model.LabelFlag;

import com.zalteno.fbbirthdayfetcher.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ContactActionListener implements ContactAdapter.ContactActionListener {

    public final ContactNumberFragment owner;
    public void onWhatsAppClicked(LabelFlag contact) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        String number = contact.label;
        BirthdayEntry birthday = (BirthdayEntry) owner.bDay.getValue();
        Function0<String> message = owner.getOnContactClick();
        if (message == null) {
            // The supplier must be set; otherwise the Kotlin uninitialized-property error is
            // thrown. The throw below is never reached and only ends the branch for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("message");
            throw null;
        }
        CommonUtilsKt.sendWhatsAppMessage(number, birthday, message.invoke());

    }

    public void onMessageClicked(LabelFlag contact) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        String number = contact.label;
        BirthdayEntry birthday = (BirthdayEntry) owner.bDay.getValue();
        Function0<String> message = owner.getOnContactClick();
        if (message == null) {
            Intrinsics.throwUninitializedPropertyAccessException("message");
            throw null;
        }
        CommonUtilsKt.sendSms(number, birthday, message.invoke());

    }

    public void onCallClicked(LabelFlag contact) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        String number = contact.label;
        CommonUtilsKt.dialNumber(App.Companion.getContext(), number);

    }

    public ContactActionListener(ContactNumberFragment owner) {
        this.owner = owner;
    }
}
