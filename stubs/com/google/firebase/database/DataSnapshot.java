// Stand-in for Firebase Realtime Database's snapshot (not served here): a copy of one node of
// FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    /** The database's child order: integer keys first, numerically, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = asIndex(a), y = asIndex(b);
        if (x != null && y != null) return Long.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private final DatabaseReference reference;
    private final Object value;

    DataSnapshot(DatabaseReference reference, Object value) {
        this.reference = reference;
        this.value = value;
    }

    private static Long asIndex(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getKey() {
        return reference.getKey();
    }

    public DatabaseReference getRef() {
        return reference;
    }

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(reference.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    /** The value as plain Java: String, Long, Double, Boolean, Map, or List where the keys are 0..n-1. */
    public Object getValue() {
        return plain(value);
    }

    /**
     * Only keys exactly 0..n-1 give a List here. Firebase also renders integer-keyed nodes with
     * gaps as a list when more than half the indexes up to the largest key are present, filling
     * the gaps with null.
     */
    private static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        boolean isList = true;
        long expected = 0;
        for (Object key : map.keySet()) {
            Long index = asIndex((String) key);
            if (index == null || index != expected++) {
                isList = false;
                break;
            }
        }
        if (isList) {
            List<Object> list = new ArrayList<>();
            for (Object child : map.values()) list.add(plain(child));
            return list;
        }
        Map<String, Object> out = new java.util.HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) out.put((String) entry.getKey(), plain(entry.getValue()));
        return out;
    }

    /** The value converted as the database converts it: numbers narrowed or widened, others as stored. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        Object plain = getValue();
        if (plain == null) return null;
        Object out;
        if (valueType == Integer.class || valueType == int.class) {
            out = plain instanceof Number ? ((Number) plain).intValue() : fail(plain, valueType);
        } else if (valueType == Long.class || valueType == long.class) {
            out = plain instanceof Number ? ((Number) plain).longValue() : fail(plain, valueType);
        } else if (valueType == Double.class || valueType == double.class) {
            out = plain instanceof Number ? ((Number) plain).doubleValue() : fail(plain, valueType);
        } else if (valueType == Float.class || valueType == float.class) {
            out = plain instanceof Number ? ((Number) plain).floatValue() : fail(plain, valueType);
        } else if (valueType == Boolean.class || valueType == boolean.class) {
            out = plain instanceof Boolean ? plain : fail(plain, valueType);
        } else if (valueType == String.class) {
            out = plain instanceof String ? plain : fail(plain, valueType);
        } else {
            // Any other class must already match the stored value. Firebase instead maps a node's
            // children onto a plain Java class's fields and setters.
            out = valueType.isInstance(plain) ? plain : fail(plain, valueType);
        }
        return (T) out;
    }

    private static Object fail(Object value, Class<?> valueType) {
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                + " to " + valueType.getName());
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
