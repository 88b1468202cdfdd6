/*
 * Lists the five callbacks that WearableCallbacksStub invokes for the incoming transactions it
 * handles, each taking at most one argument.
 */
package wearable;

import android.os.IInterface;

public interface WearableCallbacks extends IInterface {
    void onCapabilityUpdated(CapabilityUpdate capability);

    void onChannelEvent(FileDescriptorPayload payload);

    void onEventDelivered(DeliveredEvent event);

    void onMessageReceived(ReceivedMessage message);

    void onSyncFinished();
}
