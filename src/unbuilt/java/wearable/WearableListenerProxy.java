/*
 * Wraps a binder as a proxy using the same interface descriptor that WearableListenerStub passes
 * to its base.
 */
package wearable;

import android.os.IBinder;

import binder.BaseProxy;

public final class WearableListenerProxy extends BaseProxy implements WearableListener {
    public WearableListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wearable.internal.IWearableListener");
    }
}
