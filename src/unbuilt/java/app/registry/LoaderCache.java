/*
 * Holds a shared fallback Loader built only on Object classes with a single step, a map of loaders
 * keyed by ClassKey, and a pending key.
 */
package app.registry;

import keys.ClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import loading.LoadStep;
import loading.Loader;
import util.ViewUtils;

public final class LoaderCache {
    public static final Loader<?, ?, ?> defaultLoader =
            new Loader<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(new LoadStep<>(Object.class, Object.class, Object.class, Collections.emptyList(), new ViewUtils(), null)),
                    null);

    public final collection.ArrayMap<ClassKey, Loader<?, ?, ?>> loaders = new collection.ArrayMap<>();
    /**
     * An AtomicReference lets the pending key be read and replaced without taking a lock.
     */
    public final AtomicReference<ClassKey> pendingKey = new AtomicReference<>();
}
