/*
 * Hands API calls from a client to its manager's handler thread. execute wraps the call, tags it
 * with the manager's current generation and the client, posts it to the handler, and returns the
 * same call object straight away.
 */
package app.tasks;

import android.os.Handler;

import client.ApiClient;
import client.ApiDefinition;

import com.google.android.gms.common.api.internal.BasePendingResult;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import wearable.ApiCall;

public final class ApiExecutor<O extends ApiDefinition.Options> extends BaseExecutor {
    @NotOnlyInitialized
    public final ApiClient<O> client;

    public ApiExecutor(ApiClient<O> apiClient) {
        this.client = apiClient;
    }

    public final com.google.android.gms.common.api.internal.a_2 execute(ApiCall call) {
        ApiClient<O> apiClient = this.client;
        // Calling getClass here on the client, and below on the manager, throws a
        // NullPointerException early if either is null.
        apiClient.getClass();

        // Once this flag is true on the call it stays true; otherwise it takes the current value
        // of BasePendingResult.j.
        call.i = call.i || (Boolean) BasePendingResult.j.get();
        ApiManager manager = apiClient.manager;
        manager.getClass();
        ExecuteCall executeCall = new ExecuteCall<>(call);
        Handler handler = manager.handler;
        // Queue the call on the manager's handler thread.
        handler.sendMessage(
                handler.obtainMessage(4, new QueuedCall(executeCall, manager.generation.get(), apiClient)));
        return call;
    }
}
