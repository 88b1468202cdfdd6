/*
 * Acts as the identity of context addition: adding to it returns the other context, lookups find
 * nothing, removal returns itself, and folding returns the initial value untouched. plusContexts
 * and PlusFold test for emptiness by comparing with INSTANCE by identity.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;

import java.io.Serializable;

/**
 * The context that holds no elements.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context;
    }

    @Override
    public <E extends Element> E get(ElementKey<E> key) {
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public CoroutineContext minusKey(ElementKey<?> key) {
        return this;
    }
}
