/*
 * Secondary-source counterpart of PrimaryTokenBridge. The constructor registers a
 * ForwardingCallback to run when the source becomes available, and register attaches a
 * ResultHandler with id 1. fetchToken serves from cachedToken and answers null when it is empty.
 */
package app.token;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.SwitchCallback;

import components.OptionalDependency;

import forwarding.ForwardingCallback;

import inject.DeferredDependency;

import listeners.FailureForwarder;

import scheduling.ListenerExecutor;

import secondary.SecondaryTokenSource;

import sync.TokenCallback;
import sync.TokenService;

public final class SecondaryTokenBridge implements TokenService {

    public final DeferredDependency<SecondaryTokenSource> providerSource;

    /**
     * An empty reference means no source is known yet.
     */
    public final AtomicReference<SecondaryTokenSource> cachedToken;

    public SecondaryTokenBridge(DeferredDependency<SecondaryTokenSource> providerSource) {
        this.providerSource = providerSource;
        this.cachedToken = new AtomicReference<>();
        ForwardingCallback callback = new ForwardingCallback(this);
        ((OptionalDependency) providerSource).whenAvailable(callback);
    }

    @Override
    public final void register(ListenerExecutor executor, TokenService.ChangeListener listener) {
        OptionalDependency optional = (OptionalDependency) providerSource;
        ResultHandler handler = new ResultHandler(executor, listener, 1);
        optional.whenAvailable(handler);
    }

    @Override
    public final void fetchToken(boolean forceRefresh, TokenCallback callback) {
        SecondaryTokenSource cachedVal = cachedToken.get();
        if (cachedVal != null) {
            // This path calls getToken rather than getAccessToken, sending success through
            // SwitchCallback and failure through FailureForwarder.
            cachedVal.getToken()
                    .addSuccessListener(new SwitchCallback(6, callback))
                    .addFailureListener(new FailureForwarder(7, callback));
            return;
        }
        // Null is delivered synchronously on the calling thread when no source is cached.
        callback.onToken(null);
    }
}
