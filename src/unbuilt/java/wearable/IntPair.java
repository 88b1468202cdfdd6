/*
 * Holds two ints parceled as field 2 for end and field 3 for start, which IntPairCreator reads
 * back by the same numbers.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelableBase;
import support.ViewUtils;

public final class IntPair extends ParcelableBase {
    public static final Parcelable.Creator<IntPair> CREATOR = new IntPairCreator();
    public final int end;
    public final int start;

    /**
     * The constructor takes end before start, matching the order in which the creator passes them.
     */
    public IntPair(int end, int start) {
        this.end = end;
        this.start = start;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ViewUtils.beginHeader(parcel, 20293);
        ViewUtils.writeInt(parcel, 2, this.end);
        ViewUtils.writeInt(parcel, 3, this.start);
        ViewUtils.endHeader(parcel, header);
    }
}
