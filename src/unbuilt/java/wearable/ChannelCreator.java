/*
 * Reads a Channel back from a parcel by walking tagged fields up to the header's end position. It
 * takes strings from fields 2, 3 and 4 as token, node id and path, and skips other field numbers.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ChannelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String token = null;
        String nodeId = null;
        String path = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char field = (char) readInt;
            if (field == 2) {
                token = ParcelReader.readString(parcel, readInt);
            } else if (field == 3) {
                nodeId = ParcelReader.readString(parcel, readInt);
            } else if (field != 4) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                path = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // A field missing from the parcel reaches the Channel constructor as null, where that
        // argument's emptiness check runs.
        return new Channel(token, nodeId, path);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Channel[size];
    }
}
