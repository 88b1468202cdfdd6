/*
 * Holds an id and one flag, written as parcel fields 2 and 3, which IntBooleanPayloadCreator maps
 * back to id and enabled.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelableBase;
import support.ViewUtils;

public final class IntBooleanPayload extends ParcelableBase {
    public static final Parcelable.Creator<IntBooleanPayload> CREATOR = new IntBooleanPayloadCreator();
    public final boolean enabled;
    public final int id;

    public IntBooleanPayload(int id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Keep these numbers in step with the creator, because an unmatched field is skipped on
        // reading.
        int header = ViewUtils.beginHeader(parcel, 20293);
        ViewUtils.writeInt(parcel, 2, this.id);
        ViewUtils.writeBoolean(parcel, 3, this.enabled);
        ViewUtils.endHeader(parcel, header);
    }
}
