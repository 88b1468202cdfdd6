/*
 * Rebuilds a RemoteMessage from a parcel in the form RemoteMessage.writeToParcel produces.
 * validateHeader yields the end position, fields are read until the data position reaches it, and
 * ensureEnd checks that reading stopped there.
 */
package parcel;

import parcelable.ParcelReader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            // The char cast keeps the low 16 bits as the field number, and the full header int
            // goes on to skipField or readBundle.
            int readInt = parcel.readInt();
            // Field 2 holds the message bundle; every other field is skipped.
            if (((char) readInt) != 2) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                bundle = ParcelReader.readBundle(parcel, readInt);
            }
        }
        ParcelReader.ensureEnd(parcel, end);
        // With no field 2 present, the message is built with a null bundle.
        return new RemoteMessage(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RemoteMessage[size];
    }
}
