/*
 * Wraps a single int code and parcels it as field 2, opening and closing a header around it in the
 * same pattern the other payloads here follow.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelableBase;
import support.ViewUtils;

public final class IntPayload extends ParcelableBase {
    public static final Parcelable.Creator<IntPayload> CREATOR = new IntPayloadCreator();
    public final int code;

    public IntPayload(int code) {
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ViewUtils.beginHeader(parcel, 20293);
        ViewUtils.writeInt(parcel, 2, this.code);
        ViewUtils.endHeader(parcel, header);
    }
}
