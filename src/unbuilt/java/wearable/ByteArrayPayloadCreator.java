/*
 * Rebuilds a ByteArrayPayload from a parcel. It reads tagged fields up to the end position taken
 * from the header, takes ints from fields 1 and 2 and a byte array from field 3, and skips any
 * other field number.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ByteArrayPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int first = 0;
        byte[] bytes = null;
        int second = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits, which hold the field number, while the
            // full int still goes to the reader.
            char field = (char) readInt;
            if (field == 1) {
                first = ParcelReader.readInt(parcel, readInt);
            } else if (field == 2) {
                second = ParcelReader.readInt(parcel, readInt);
            } else if (field != 3) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                bytes = ParcelReader.readByteArray(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // Fields absent from the parcel reach the constructor as 0 or null.
        return new ByteArrayPayload(bytes, first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ByteArrayPayload[size];
    }
}
