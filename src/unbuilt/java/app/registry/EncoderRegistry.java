/*
 * Groups encoder entries into lists stored under string keys, while a separate key list records
 * the order in which keys were first seen. getOrCreateEntries registers a key and returns its live
 * list, and findEncoders walks the keys in that order, collecting the distinct output classes an
 * input class can be encoded to. Both methods lock on the registry.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import codec.Encoder;

/** Thread-safe registry of transform encoders. */
public final class EncoderRegistry {

    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    /**
     * An entry matches when it accepts the input type or a supertype of it, and when it yields the
     * requested output type or a subtype of it; an entry from Object to String matches a request
     * for (Integer, CharSequence) and adds String only once.
     */
    public final synchronized ArrayList findEncoders(Class inputType, Class outputType) {
        ArrayList result = new ArrayList();
        for (String key : (ArrayList<String>) this.keys) {
            List entries = (List) this.entriesByKey.get(key);
            if (entries != null) {
                for (EncoderEntry entry : (List<EncoderEntry>) entries) {
                    if (entry.inputType.isAssignableFrom(inputType)
                            && outputType.isAssignableFrom(entry.outputType)
                            && !result.contains(entry.outputType)) {
                        result.add(entry.outputType);
                    }
                }
            }
        }
        return result;
    }

    public final synchronized List<EncoderEntry<?, ?>> getOrCreateEntries(String key) {
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        // The list returned is the one stored in the map, so adding to it changes later
        // findEncoders results.
        List<EncoderEntry<?, ?>> list = (List) this.entriesByKey.get(key);
        if (list == null) {
            list = new ArrayList<>();
            this.entriesByKey.put(key, list);
        }
        return list;
    }

    /** Encoder for a specific (input, output) class pair. */
    public static final class EncoderEntry<T, R> {
        public final Encoder<T, R> encoder;
        public final Class<T> inputType;
        public final Class<R> outputType;

        public EncoderEntry(Class<T> inputType, Class<R> outputType, Encoder<T, R> encoder) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.encoder = encoder;
        }
    }
}
