/*
 * Process-wide tracker for bound Android services. getInstance creates the single instance lazily.
 * bindService checks that the target package is not stopped and records ordinary connections in
 * connections before binding, and unbind uses that record to unbind and forget them.
 * SupervisedConnection instances bypass the map on both paths. Unbinding errors are swallowed, so
 * a double unbind does not crash the caller.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.widget.BindServiceCompat;

import app.util.ContextProvider;

import common.Preconditions;
import common.SupervisedConnection;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class ConnectionTracker {

    @Nullable
    public static volatile ConnectionTracker instance;

    public static final Object lock = new Object();
    /**
     * Maps each ordinary ServiceConnection to itself. An entry exists only between a successful
     * bindService and the matching unbind.
     */
    public ConcurrentHashMap connections = new ConcurrentHashMap<>();

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // Only a tracked, non-supervised connection takes this path; anything else falls through
        // to a direct unbind.
        if (!(serviceConnection instanceof SupervisedConnection) && connections.containsKey(serviceConnection)) {
            try {
                ServiceConnection localServiceConnection = (ServiceConnection) connections.get(serviceConnection);
                try {
                    context.unbindService(localServiceConnection);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                    // failures while unbinding are ignored
                }
            } finally {
                // Removal sits in finally so the record is dropped even when unbindService throws
                // something not caught above.
                connections.remove(serviceConnection);
            }
            return;
        }
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }

    public final boolean bindService(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, @Nullable Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // 0x200000 marks an application in the stopped state
                if ((ContextProvider.get(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 0x200000) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            }
        }
        boolean bound;
        if (!(serviceConnection instanceof SupervisedConnection)) {
            // putIfAbsent keeps the first recorded connection. If an equal but distinct object is
            // already present, only a warning is logged and binding still proceeds.
            ServiceConnection localServiceConnection = (ServiceConnection) connections.putIfAbsent(serviceConnection, serviceConnection);
            if ((localServiceConnection != null) && (serviceConnection != localServiceConnection)) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
            }
            try {
                // The executor overload is used only on Android Q and later with a non-null
                // executor; otherwise the plain bindService call is made.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? 0 : 1) != 0 && executor != null) {
                    bound = BindServiceCompat.bindService(flags, context, intent, serviceConnection, executor);
                } else {
                    bound = context.bindService(intent, serviceConnection, flags);
                }
            } catch (Throwable throwable) {
                // The two-argument remove drops the record only if it still maps to this
                // connection, and then the error is rethrown.
                connections.remove(serviceConnection, serviceConnection);
                throw throwable;
            }
            // A false result means nothing was bound, so the record is dropped and no unbind will
            // be expected.
            if (!bound) {
                connections.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
            bound = BindServiceCompat.bindService(flags, context, intent, serviceConnection, executor);
        } else {
            bound = context.bindService(intent, serviceConnection, flags);
        }
        return bound;
    }


    public static ConnectionTracker getInstance() {
        // Double-checked locking on the volatile field ensures only one instance is created across
        // threads.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker localConnectionTracker = instance;
        Preconditions.checkNotNull(localConnectionTracker);
        return localConnectionTracker;
    }

}
