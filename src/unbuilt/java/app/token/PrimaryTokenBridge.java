/*
 * Exposes a deferred primary token source as a TokenService. The constructor asks to be called
 * back through SwitchCallback when the source becomes available. register attaches a ResultHandler
 * with id 0 so that token changes reach the listener on its executor, and fetchToken serves from
 * cachedToken.
 */
package app.token;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.SwitchCallback;
import callbacks.SwitchFailureCallback;

import components.OptionalDependency;

import forwarding.ForwardingCallback;

import inject.DeferredDependency;

import primary.PrimaryTokenSource;

import scheduling.ListenerExecutor;

import sync.TokenCallback;
import sync.TokenService;

public final class PrimaryTokenBridge implements TokenService {

    public final DeferredDependency<PrimaryTokenSource> providerSource;

    /**
     * Holds the source once it is known; while empty, fetchToken answers null.
     */
    public final AtomicReference<PrimaryTokenSource> cachedToken;

    public PrimaryTokenBridge(DeferredDependency<PrimaryTokenSource> providerSource) {
        this.providerSource = providerSource;
        this.cachedToken = new AtomicReference<>();
        SwitchCallback callback = new SwitchCallback(5, this);
        ((OptionalDependency) providerSource).whenAvailable(callback);
    }

    @Override
    public final void register(ListenerExecutor executor, TokenService.ChangeListener listener) {
        OptionalDependency optional = (OptionalDependency) providerSource;
        ResultHandler handler = new ResultHandler(executor, listener, 0);
        optional.whenAvailable(handler);
    }

    @Override
    public final void fetchToken(boolean forceRefresh, TokenCallback callback) {
        PrimaryTokenSource cachedVal = cachedToken.get();
        if (cachedVal != null) {
            // Success is forwarded to the callback as is, while failures go through
            // SwitchFailureCallback.
            cachedVal.getAccessToken()
                    .addSuccessListener(new ForwardingCallback(callback))
                    .addFailureListener(new SwitchFailureCallback(5, callback));
            return;
        }
        // With no source yet, the callback gets null at once instead of waiting for the
        // dependency.
        callback.onToken(null);
    }
}
