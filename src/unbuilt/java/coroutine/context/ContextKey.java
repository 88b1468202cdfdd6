package coroutine.context;

import kotlin.jvm.functions.Function1;

/**
 * Key derived from a base key; keys built on such a key share its top-level key.
 */
public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.ElementKey<E> {
    /**
     * The cast is unchecked; the stored function is trusted to return E or null.
     */
    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.ElementKey<?> topLevelKey;

    public ContextKey(CoroutineContext.ElementKey<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        // A ContextKey's topLevelKey is already resolved, so unwrapping one level reaches the root
        // key for chains of any depth.
        CoroutineContext.ElementKey<?> topLevelKey = baseKey instanceof ContextKey
                ? ((ContextKey<?, ?>) baseKey).topLevelKey
                : baseKey;
        this.topLevelKey = topLevelKey;
    }
}
