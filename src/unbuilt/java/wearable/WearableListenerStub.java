/*
 * Routes binder calls on the wearable listener interface to WearableListener methods by
 * transaction code. Codes 13 and 14 are tested before the switch. Code 13 reads a request event
 * plus an optional callback binder and calls onRpcRequest, while code 14 reads a
 * CallbackResponse38 and invokes nothing. Codes 1 to 9 each read one argument, call checkConsumed
 * and pass it to their callback, and any other code returns false. Handled calls return true
 * without writing to the reply.
 */
package wearable;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

import binder.BaseStub;
import binder.ParcelCodec;

public abstract class WearableListenerStub extends BaseStub implements WearableListener {
    public WearableListenerStub() {
        super("com.google.android.gms.wearable.internal.IWearableListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code != 13) {
            if (code != 14) {
                switch (code) {
                    case 1:
                        // Codes 1 to 9 follow one pattern: read the typed argument, call
                        // checkConsumed, then call the listener.
                        DataHolder dataHolder = (DataHolder) ParcelCodec.readTyped(parcel, DataHolder.CREATOR);
                        ParcelCodec.checkConsumed(parcel);
                        onDataHolder(dataHolder);
                        break;
                    case 2:
                        RequestEvent requestEvent = (RequestEvent) ParcelCodec.readTyped(parcel, RequestEvent.CREATOR);
                        ParcelCodec.checkConsumed(parcel);
                        onRequestEvent(requestEvent);
                        break;
                    case 3:
                        // Codes 3 and 4 carry the same ListenerEntry type and differ only in which
                        // callback receives it.
                        ListenerEntry addedEntry = (ListenerEntry) ParcelCodec.readTyped(parcel, ListenerEntry.CREATOR);
                        ParcelCodec.checkConsumed(parcel);
                        onEntryAdded(addedEntry);
                        break;
                    case 4:
                        ListenerEntry removedEntry = (ListenerEntry) ParcelCodec.readTyped(parcel, ListenerEntry.CREATOR);
                        ParcelCodec.checkConsumed(parcel);
                        onEntryRemoved(removedEntry);
                        break;
                    case 5:
                        // Code 5 is the only list argument, built by the platform's typed list
                        // reader from ListenerEntry's creator.
                        ArrayList entries = parcel.createTypedArrayList(ListenerEntry.CREATOR);
                        ParcelCodec.checkConsumed(parcel);
                        onEntryList(entries);
                        break;
                    case 6:
                        ListenerNotice notice = (ListenerNotice) ParcelCodec.readTyped(parcel, ListenerNotice.CREATOR);
                        ParcelCodec.checkConsumed(parcel);
                        onNotice(notice);
                        break;
                    case 7:
                        ListenerUpdate update = (ListenerUpdate) ParcelCodec.readTyped(parcel, ListenerUpdate.CREATOR);
                        ParcelCodec.checkConsumed(parcel);
                        onUpdate(update);
                        break;
                    case 8:
                        ListenerChange change = (ListenerChange) ParcelCodec.readTyped(parcel, ListenerChange.CREATOR);
                        ParcelCodec.checkConsumed(parcel);
                        onChange(change);
                        break;
                    case 9:
                        ListenerRecord record = (ListenerRecord) ParcelCodec.readTyped(parcel, ListenerRecord.CREATOR);
                        ParcelCodec.checkConsumed(parcel);
                        onRecord(record);
                        break;
                    default:
                        return false;
                }
            } else {
                // The response is read and checked but handed to no callback, yet the method still
                // returns true.
                CallbackResponse38 response = (CallbackResponse38) ParcelCodec.readTyped(parcel, CallbackResponse38.CREATOR);
                ParcelCodec.checkConsumed(parcel);
            }
        } else {
            RequestEvent rpcRequest = (RequestEvent) ParcelCodec.readTyped(parcel, RequestEvent.CREATOR);
            // The callback binder follows the request event in the parcel and may be null.
            IBinder readStrongBinder = parcel.readStrongBinder();
            RpcResponseCallbackProxy rpcResponseCallbackProxy = null;
            if (readStrongBinder != null) {
                // When queryLocalInterface yields a RpcResponseCallbackProxy it is reused. Any
                // other result, including null, leads to a new proxy around the binder.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.wearable.internal.IRpcResponseCallback");
                rpcResponseCallbackProxy = queryLocalInterface instanceof RpcResponseCallbackProxy ? (RpcResponseCallbackProxy) queryLocalInterface : new RpcResponseCallbackProxy(readStrongBinder);
            }
            ParcelCodec.checkConsumed(parcel);
            // A null binder reaches onRpcRequest as a null callback.
            onRpcRequest(rpcRequest, rpcResponseCallbackProxy);
        }
        return true;
    }
}
