/*
 * Pauses the persistent connection when the app goes to the background and resumes it when the app
 * returns. Both calls use the same reason key so they pair up.
 */
package app.token;

import lifecycle.AppState;

import remote.Connection;
import remote.PersistentConnection;

public final class BackgroundStateListener implements AppState.Listener {

    public final Connection tracker;

    public BackgroundStateListener(PersistentConnection tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onVisibilityChanged(boolean inBackground) {
        if (inBackground) {
            // The cast always holds, because the constructor accepts only a PersistentConnection.
            PersistentConnection tracker = (PersistentConnection) this.tracker;
            tracker.interrupt("app_in_background");
        } else {
            PersistentConnection tracker = (PersistentConnection) this.tracker;
            tracker.resume("app_in_background");
        }
    }
}
