/*
 * Rebuilds an IntBooleanPayload from a parcel. It reads field 2 as the id and field 3 as the flag
 * until the header's end position, and skips any other field.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class IntBooleanPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int id = 0;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char field = (char) readInt;
            if (field == 2) {
                id = ParcelReader.readInt(parcel, readInt);
            } else if (field != 3) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                enabled = ParcelReader.readBoolean(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // A parcel lacking either field yields id 0 or enabled false, because those are the
        // starting values.
        return new IntBooleanPayload(id, enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntBooleanPayload[size];
    }
}
