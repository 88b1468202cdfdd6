// Stand-in for Firebase Realtime Database (not served here): an in-memory tree in this process that a
// run or test fills through DatabaseReference.setValue; listeners get its values on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Root of the tree: null, a leaf (String, Long, Double, Boolean) or a TreeMap of children. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    /**
     * Any characters pass here, unlike Firebase, which throws DatabaseException for paths
     * containing '.', '#', '$', '[' or ']'.
     */
    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(part);
        }
        return out.toString();
    }

    private static String[] parts(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String part : parts(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        synchronized (this) {
            Map<String, Object> before = snapshotValues();
            Object converted = convert(value);
            String[] parts = parts(path);
            if (parts.length == 0) {
                root = converted;
            } else {
                if (!(root instanceof Map)) root = new TreeMap<String, Object>(DataSnapshot.KEY_ORDER);
                Map<String, Object> node = (Map<String, Object>) root;
                for (int i = 0; i < parts.length - 1; i++) {
                    Object child = node.get(parts[i]);
                    if (!(child instanceof Map)) {
                        child = new TreeMap<String, Object>(DataSnapshot.KEY_ORDER);
                        node.put(parts[i], child);
                    }
                    node = (Map<String, Object>) child;
                }
                if (converted == null) node.remove(parts[parts.length - 1]);
                else node.put(parts[parts.length - 1], converted);
                prune();
            }
            for (Registration registration : new ArrayList<>(registrations)) {
                if (!Objects.equals(before.get(registration.path), read(registration.path))) {
                    deliver(registration);
                }
            }
        }
    }

    private Map<String, Object> snapshotValues() {
        Map<String, Object> values = new TreeMap<>();
        for (Registration registration : registrations) {
            values.put(registration.path, deepCopy(read(registration.path)));
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static Object deepCopy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> copy = new TreeMap<>(DataSnapshot.KEY_ORDER);
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            copy.put(entry.getKey(), deepCopy(entry.getValue()));
        }
        return copy;
    }

    /** Empty maps vanish, as a node with no children holds no value. */
    @SuppressWarnings("unchecked")
    private void prune() {
        if (root instanceof Map && pruneMap((Map<String, Object>) root)) root = null;
    }

    @SuppressWarnings("unchecked")
    private static boolean pruneMap(Map<String, Object> map) {
        map.values().removeIf(child -> child instanceof Map && pruneMap((Map<String, Object>) child));
        return map.isEmpty();
    }

    /** Stores values as the database does: whole numbers as Long, other numbers as Double, lists as index-keyed nodes. */
    @SuppressWarnings("unchecked")
    static Object convert(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        Map<String, Object> node = new TreeMap<>(DataSnapshot.KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = convert(entry.getValue());
                // Map keys of any type are turned into strings here, unlike Firebase, which
                // rejects maps whose keys are not strings.
                if (child != null) node.put(String.valueOf(entry.getKey()), child);
            }
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = convert(list.get(i));
                if (child != null) node.put(String.valueOf(i), child);
            }
        } else {
            // Only plain values, maps and lists can be stored here, unlike Firebase, which also
            // stores plain Java objects by turning their getters and public fields into child
            // nodes.
            throw new DatabaseException("Can't store a value of " + value.getClass().getName());
        }
        if (node.isEmpty()) return null;
        pruneMap(node);
        return node.isEmpty() ? null : node;
    }

    synchronized void addListener(DatabaseReference reference, ValueEventListener listener, boolean single) {
        Registration registration = new Registration(reference, listener, single);
        registrations.add(registration);
        deliver(registration);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        registrations.removeIf(r -> r.path.equals(path) && r.listener == listener);
    }

    /** Posts the current value at the registration's path to the main thread, as the database does. */
    private void deliver(Registration registration) {
        // Listeners only ever get onDataChange here; no path in this stub calls onCancelled,
        // whereas Firebase calls it when, for example, security rules deny the read.
        new Handler(Looper.getMainLooper()).post(() -> {
            DataSnapshot snapshot;
            synchronized (this) {
                if (!registrations.contains(registration)) return;
                if (registration.single) registrations.remove(registration);
                snapshot = new DataSnapshot(registration.reference, deepCopy(read(registration.path)));
            }
            registration.listener.onDataChange(snapshot);
        });
    }

    private static final class Registration {
        final DatabaseReference reference;
        final String path;
        final ValueEventListener listener;
        final boolean single;

        Registration(DatabaseReference reference, ValueEventListener listener, boolean single) {
            this.reference = reference;
            this.path = reference.path;
            this.listener = listener;
            this.single = single;
        }
    }
}
