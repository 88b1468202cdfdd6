/*
 * Receives binder calls on the wearable callbacks interface and routes them by transaction code.
 * Codes 11, 14, 15, 18 and 22 each read one typed argument, call checkConsumed and invoke the
 * matching WearableCallbacks method. writeNoException then marks the reply and true is returned.
 * Other listed codes read their argument and throw what unsupportedCall returns. Codes 21, 24, 25,
 * 31 to 33 and any unknown code return false.
 */
package wearable;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import binder.BaseStub;
import binder.ParcelCodec;
import logging.LogBuilderUtils;

/**
 * Abstract because the final dispatch method fixes the routing and a subclass provides only the
 * five callback methods.
 */
public abstract class WearableCallbacksStub extends BaseStub implements WearableCallbacks {
    /**
     * The descriptor string names the interface whose calls this stub answers.
     */
    public WearableCallbacksStub() {
        super("com.google.android.gms.wearable.internal.IWearableCallbacks");
    }

    // Calls this stub does not handle are read and then rejected
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        // Example: code 22 reads a ReceivedMessage, calls onMessageReceived, breaks out of the
        // switch, writes no-exception to the reply and returns true. Code 24 returns false before
        // reading anything.
        switch (code) {
            case 2:
                // Each rejected code reads its argument with that type's creator first, so
                // unsupportedCall receives the parcel after that read.
                ParcelCodec.readTyped(parcel, CallbackResponse2.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 3:
                ParcelCodec.readTyped(parcel, CallbackResponse3.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 4:
                ParcelCodec.readTyped(parcel, CallbackResponse4.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 5:
                ParcelCodec.readTyped(parcel, DataHolder.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 6:
                ParcelCodec.readTyped(parcel, CallbackResponse6.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 7:
                ParcelCodec.readTyped(parcel, IntPair.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 8:
                ParcelCodec.readTyped(parcel, CallbackResponse8.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 9:
                ParcelCodec.readTyped(parcel, CallbackResponse9.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 10:
                ParcelCodec.readTyped(parcel, CallbackResponse10.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 11:
                // The Status is read and checked but not passed on, since onSyncFinished takes no
                // arguments.
                Status status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                onSyncFinished();
                break;
            case 12:
                ParcelCodec.readTyped(parcel, LongListPayload.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 13:
                ParcelCodec.readTyped(parcel, CallbackResponse13.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 14:
                // In each handled case, checkConsumed runs after the argument is read and before
                // the callback.
                DeliveredEvent event = (DeliveredEvent) ParcelCodec.readTyped(parcel, DeliveredEvent.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                onEventDelivered(event);
                break;
            case 15:
                CapabilityUpdate capability = (CapabilityUpdate) ParcelCodec.readTyped(parcel, CapabilityUpdate.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                onCapabilityUpdated(capability);
                break;
            case 16:
                // Code 16 reads the same CapabilityUpdate type as code 15 but is rejected rather
                // than delivered to onCapabilityUpdated.
                ParcelCodec.readTyped(parcel, CapabilityUpdate.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 17:
                ParcelCodec.readTyped(parcel, CallbackResponse17.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 18:
                // Channel events arrive as a FileDescriptorPayload, which
                // FileDescriptorPayloadCreator rebuilds from an int and a file descriptor.
                FileDescriptorPayload payload = (FileDescriptorPayload) ParcelCodec.readTyped(parcel, FileDescriptorPayload.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                onChannelEvent(payload);
                break;
            case 19:
                ParcelCodec.readTyped(parcel, IntPayload.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 20:
                ParcelCodec.readTyped(parcel, CallbackResponse20.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            // These codes share the default path: the parcel is left unread, nothing is written to
            // the reply, and false is returned.
            case 21:
            case 24:
            case 25:
            case 31:
            case 32:
            case 33:
            default:
                return false;
            case 22:
                ReceivedMessage message = (ReceivedMessage) ParcelCodec.readTyped(parcel, ReceivedMessage.CREATOR);
                ParcelCodec.checkConsumed(parcel);
                onMessageReceived(message);
                break;
            case 23:
                ParcelCodec.readTyped(parcel, CallbackResponse23.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 26:
                ParcelCodec.readTyped(parcel, CallbackResponse26.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 27:
                ParcelCodec.readTyped(parcel, CallbackResponse27.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 28:
                ParcelCodec.readTyped(parcel, IntBooleanPayload.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 29:
                ParcelCodec.readTyped(parcel, CallbackResponse29.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 30:
                ParcelCodec.readTyped(parcel, IntBoolBoolPayload.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 34:
                // Code 34 expects a ByteArrayPayload, whose creator reads two ints and a byte
                // array, but the call is still rejected.
                ParcelCodec.readTyped(parcel, ByteArrayPayload.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 35:
                ParcelCodec.readTyped(parcel, CallbackResponse35.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 36:
                ParcelCodec.readTyped(parcel, CallbackResponse36.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 37:
                ParcelCodec.readTyped(parcel, CallbackResponse37.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 38:
                ParcelCodec.readTyped(parcel, CallbackResponse38.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 39:
                ParcelCodec.readTyped(parcel, CallbackResponse39.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
            case 40:
                ParcelCodec.readTyped(parcel, CallbackResponse40.CREATOR);
                throw LogBuilderUtils.unsupportedCall(parcel);
        }
        // Only handled codes reach here, since every rejecting case throws and the unhandled ones
        // return first.
        reply.writeNoException();
        return true;
    }
}
