/*
 * Sends a request to the wearable service. execute writes a callback binder, the fixed type string
 * and the request id into a data parcel and transacts it with code 42. failedResult wraps a given
 * Status in a StatusResult with null data.
 */
package wearable;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import apis.ApiDefinition;
import apis.CallResult;
import binder.BaseProxy;
import binder.ParcelCodec;
import client.ClientConnection;
import common.BaseClient;

public final class ReceiveBirthdayListRequest extends WearableRequest {
    public final int requestId;
    public final String type = "receive_birthday_list";

    public ReceiveBirthdayListRequest(ClientConnection connection, int requestId) {
        super(connection);
        this.requestId = requestId;
    }

    @Override
    public final void execute(ApiDefinition.ClientInstance client) throws RemoteException {
        BaseClient baseClient = (WearableClient) client;
        String type = this.type;
        int requestId = this.requestId;
        BaseProxy service = (WearableServiceProxy) baseClient.getService();
        RequestCallback callback = new RequestCallback(this);
        Parcel data = service.obtainData();
        int marker = ParcelCodec.marker;
        // The receiving side reads a parcel in write order, so the binder, string and int must be
        // written in this sequence.
        data.writeStrongBinder(callback);
        data.writeString(type);
        data.writeInt(requestId);
        service.transact(data, 42);
    }

    @Override
    public final CallResult failedResult(Status status) {
        return new StatusResult(status, null);
    }
}
