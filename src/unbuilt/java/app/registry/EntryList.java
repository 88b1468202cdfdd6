/*
 * Holds an ordered, unsynchronized raw list, alongside TypedEntry, which pairs a class with its
 * DataCodec.
 */
package app.registry;

import java.util.ArrayList;

/** Ordered list of entries. */
public final class EntryList {
    public final ArrayList entries = new ArrayList<>();

    public static final class TypedEntry<T> {
        public final codec.DataCodec<T> factory;
        public final Class<T> type;

        public TypedEntry(Class<T> cls, codec.DataCodec<T> factory) {
            this.type = cls;
            this.factory = factory;
        }
    }
}
