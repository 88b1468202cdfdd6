/*
 * Wraps one Bundle as a Parcelable: writeToParcel emits it as field 2 inside a header that
 * ViewUtils opens and closes, and CREATOR reads that field back through BundleCreator.
 */
package parcel;

import app.util2.ViewUtils;
import maps.DataMap;
import parcelable.BaseParcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class RemoteMessage extends BaseParcelable {
    public static final Parcelable.Creator<RemoteMessage> CREATOR = new BundleCreator();
    public DataMap helper;

    public Bundle bundle;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position goes back to endParcelHeader, which closes this header
        // around the field.
        int headerStart = ViewUtils.beginParcelHeader(parcel, 20293);
        ViewUtils.writeBundleField(parcel, 2, bundle);
        ViewUtils.endParcelHeader(parcel, headerStart);
    }

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
