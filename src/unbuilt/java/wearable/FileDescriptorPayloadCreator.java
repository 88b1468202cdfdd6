/*
 * Rebuilds a FileDescriptorPayload from a parcel. Field 2 gives an int and field 3 a
 * ParcelFileDescriptor read through that class's own CREATOR. Every other field, including any
 * field 1, is skipped.
 */
package wearable;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class FileDescriptorPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int value = 0;
        ParcelFileDescriptor parcelFileDescriptor = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char field = (char) readInt;
            if (field == 2) {
                value = ParcelReader.readInt(parcel, readInt);
            } else if (field != 3) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                parcelFileDescriptor = ParcelReader.readParcelable(parcel, readInt, ParcelFileDescriptor.CREATOR);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // A parcel without field 3 leaves the descriptor null, and one without field 2 leaves the
        // int at 0.
        return new FileDescriptorPayload(value, parcelFileDescriptor);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FileDescriptorPayload[size];
    }
}
