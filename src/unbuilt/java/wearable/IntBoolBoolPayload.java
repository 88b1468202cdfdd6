/*
 * Holds an id and two flags and writes them as parcel fields 2, 3 and 4, which
 * IntBoolBoolPayloadCreator reads back in the same constructor order.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelableBase;
import support.ViewUtils;

public final class IntBoolBoolPayload extends ParcelableBase {
    public static final Parcelable.Creator<IntBoolBoolPayload> CREATOR = new IntBoolBoolPayloadCreator();
    public final boolean authenticated;
    public final boolean connected;
    public final int id;

    public IntBoolBoolPayload(int id, boolean connected, boolean authenticated) {
        this.id = id;
        this.connected = connected;
        this.authenticated = authenticated;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each field number here must match the creator's. Renumbering one side alone makes the
        // reader skip that field and leave its value at the default.
        int header = ViewUtils.beginHeader(parcel, 20293);
        ViewUtils.writeInt(parcel, 2, this.id);
        ViewUtils.writeBoolean(parcel, 3, this.connected);
        ViewUtils.writeBoolean(parcel, 4, this.authenticated);
        ViewUtils.endHeader(parcel, header);
    }
}
