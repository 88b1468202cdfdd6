/*
 * Holds a count, a long timestamp and a list, parceled as fields 2, 3 and 4 in that order between
 * a header's begin and end calls.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import safeparcel.ParcelableBase;
import support.ViewUtils;

public final class LongListPayload extends ParcelableBase {
    public static final Parcelable.Creator<LongListPayload> CREATOR = new LongListPayloadCreator();
    public final int count;
    public final List items;
    public final long timestamp;

    public LongListPayload(int count, long timestamp, ArrayList items) {
        this.count = count;
        this.timestamp = timestamp;
        // The list passed in is stored as the same reference, so later changes by the caller show
        // up here and in any later parcel.
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ViewUtils.beginHeader(parcel, 20293);
        ViewUtils.writeInt(parcel, 2, this.count);
        ViewUtils.writeLong(parcel, 3, this.timestamp);
        ViewUtils.writeList(parcel, 4, this.items);
        ViewUtils.endHeader(parcel, header);
    }
}
