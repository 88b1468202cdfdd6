/*
 * Reads an IntBoolBoolPayload from a parcel by walking tagged fields to the header's end position.
 * Field 2 is the id, field 3 connected and field 4 authenticated, and other numbers are skipped.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class IntBoolBoolPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int id = 0;
        boolean connected = false;
        boolean authenticated = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits as the field number, while the whole int is
            // handed to the reader.
            char field = (char) readInt;
            if (field == 2) {
                id = ParcelReader.readInt(parcel, readInt);
            } else if (field == 3) {
                connected = ParcelReader.readBoolean(parcel, readInt);
            } else if (field != 4) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                authenticated = ParcelReader.readBoolean(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new IntBoolBoolPayload(id, connected, authenticated);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntBoolBoolPayload[size];
    }
}
