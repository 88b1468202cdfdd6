/*
 * Implements a single-element context whose identity is the key given at construction. Lookup and
 * removal compare that key with the requested one, and combining delegates to the shared plus
 * logic. Folding applies the operation exactly once, to this element, so the element acts as a
 * context that contains only itself.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;

/**
 * Base class for context elements that are identified by a fixed key.
 */
public abstract class ContextElement implements CoroutineContext.Element {
    public final CoroutineContext.ElementKey<?> key;

    public ContextElement(CoroutineContext.ElementKey<?> key) {
        this.key = key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.ElementKey<?> key) {
        return CoroutineContext.Element.ElementOps.minusElementKey(this, key);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.ElementKey<E> key) {
        return CoroutineContext.Element.ElementOps.tryGetElement(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.ContextOps.plusContexts(this, context);
    }

    @Override
    public final CoroutineContext.ElementKey<?> getKey() {
        return this.key;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }
}
