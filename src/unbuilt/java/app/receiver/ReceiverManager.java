/*
 * Keeps one broadcast receiver registered on the application context only while it is needed:
 * while registered is true or listeners is non-empty. Callers change those fields and then call
 * updateRegistration, which registers or unregisters to match. Subclasses supply onReceive.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import core.EventBus;

import java.util.HashSet;

public abstract class ReceiverManager {

    public final HashSet listeners = new HashSet();
    public EventReceiver receiver = null;

    public volatile boolean registered = false;

    public final EventBus eventBus;
    public final IntentFilter filter;
    public final Context context;

    public ReceiverManager(EventBus eventBus, IntentFilter filter, Context givenContext) {
        this.eventBus = eventBus;
        this.filter = filter;
        Context applicationContext = givenContext.getApplicationContext();
        // Falls back to the given context only when it has no application context.
        context = applicationContext != null ? applicationContext : givenContext;
    }

    public abstract void onReceive(Context context, Intent broadcastIntent);

    public final void updateRegistration() {
        // The EventReceiver is created lazily on registration, and calling this twice in the same
        // state does nothing.
        if ((registered || !listeners.isEmpty()) && receiver == null) {
            receiver = new EventReceiver(this);
            context.registerReceiver(receiver, filter);
        }
        if (!registered && listeners.isEmpty() && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public final synchronized void notifyListeners(Object event) {
        // Iterating a copy lets a listener add or remove listeners during dispatch without a
        // ConcurrentModificationException. Every element must be a Listener, or the cast fails.
        final HashSet tempListeners = new HashSet(listeners);
        for (Object obj : tempListeners) {
            Listener listener = (Listener) obj;
            listener.onEvent(event);
        }
    }
}
