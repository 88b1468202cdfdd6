/*
 * Keeps decoders with the model class each handles, and returns the first one in list order whose
 * class is the requested class or a supertype of it, or null when none matches.
 */
package app.registry;

import java.util.ArrayList;

import codec.Decoder;

/** Registry of decoders, looked up by the first entry whose class is assignable from the requested one. */
public final class DecoderRegistry {

    public final ArrayList factories = new ArrayList();

    public final synchronized <Z> Decoder<Z> getFactory(Class<Z> cls) {
        int size = this.factories.size();
        for (int i = 0; i < size; i++) {
            DecoderEntry entry = (DecoderEntry) this.factories.get(i);
            // The scan stops at the first hit, so an entry for Number added before one for Integer
            // also answers requests for Integer.
            if (entry.modelClass.isAssignableFrom(cls)) {
                return (Decoder) entry.decoder;
            }
        }
        return null;
    }

    public static final class DecoderEntry<T> {
        public final Decoder<T> decoder;
        public final Class<T> modelClass;

        public DecoderEntry(Class<T> cls, Decoder<T> decoder) {
            this.modelClass = cls;
            this.decoder = decoder;
        }
    }
}
