/*
 * Reads an IntPair from a parcel. Field 2 becomes end and field 3 becomes start, and other fields
 * up to the header's end position are skipped.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class IntPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Keeps the parcel limit apart from the end value read from field 2.
        int endPosition = ParcelReader.readHeader(parcel);
        int start = 0;
        int end = 0;
        while (parcel.dataPosition() < endPosition) {
            int readInt = parcel.readInt();
            char field = (char) readInt;
            if (field == 2) {
                end = ParcelReader.readInt(parcel, readInt);
            } else if (field != 3) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                start = ParcelReader.readInt(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, endPosition);
        // A missing field leaves its value at 0.
        return new IntPair(end, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntPair[size];
    }
}
