/*
 * Callbacks for a connection becoming connected, or suspended with an int reason.
 */
package app.tasks;

public interface ConnectionCallbacks {
    void onConnectionSuspended(int reason);

    void onConnected();
}
