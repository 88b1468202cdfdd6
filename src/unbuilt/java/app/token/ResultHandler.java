/*
 * Runs when a deferred token source becomes available and subscribes the stored listener to its
 * token changes. Each change is handed to executor, which calls onTokenChange with the new token.
 * The id field chooses which source type the provider's value is cast to.
 */
package app.token;

import inject.DeferredDependency;
import inject.DependencyProvider;

import primary.PrimaryTokenSource;

import scheduling.ListenerExecutor;

import secondary.SecondaryTokenSource;

import sync.TokenService;

public final class ResultHandler implements DeferredDependency.Handler {

    // 0 selects the primary token source, any other value the secondary one
    public final int id;

    public final ListenerExecutor executor;
    public final TokenService.ChangeListener listener;

    public ResultHandler(ListenerExecutor executor, TokenService.ChangeListener listener, int id) {
        this.executor = executor;
        this.listener = listener;
        this.id = id;
    }

    @Override
    public final void onResult(DependencyProvider provider) {
        switch (id) {
            case 0: {
                final PrimaryTokenSource primarySource = (PrimaryTokenSource) provider.get();
                // A provider whose value does not match the chosen type fails here with
                // ClassCastException.
                primarySource.addTokenListener(result -> executor.execute(() -> listener.onTokenChange(result.getToken())));
                return;
            }
            default:
                final SecondaryTokenSource secondarySource = (SecondaryTokenSource) provider.get();
                secondarySource.addTokenListener(result -> executor.execute(() -> listener.onTokenChange(result.getToken())));
        }
    }
}
