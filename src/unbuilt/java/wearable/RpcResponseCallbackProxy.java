/*
 * Wraps a binder as a proxy tagged with the RPC response callback interface descriptor.
 */
package wearable;

import android.os.IBinder;

import binder.BaseProxy;

public final class RpcResponseCallbackProxy extends BaseProxy {
    public RpcResponseCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wearable.internal.IRpcResponseCallback");
    }
}
