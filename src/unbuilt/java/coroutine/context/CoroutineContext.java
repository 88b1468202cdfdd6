/*
 * Defines a key-indexed context in which a single Element is itself a context holding just that
 * element. ElementOps gives such elements their lookup and removal behavior. Addition goes through
 * ContextOps.plusContexts, which returns the left side unchanged when the right side is empty;
 * otherwise it folds each right-hand element into the left with PlusFold.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * A context made of elements, each of which is identified by its key.
 */
public interface CoroutineContext {

    interface Element extends CoroutineContext {

        ElementKey<?> getKey();

        @Override
        <E extends Element> E get(ElementKey<E> key);

        final class ElementOps {

            public static <E extends Element> E tryGetElement(Element element, ElementKey<E> key) {
                return !Intrinsics.areEqual(element.getKey(), key) ? null : (E) element;
            }

            public static CoroutineContext minusElementKey(Element element, ElementKey<?> key) {
                // Removing an element's own key leaves the empty context; any other key leaves the
                // element unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
            }

        }

    }

    interface ElementKey<E extends Element> {
    }


    <E extends Element> E get(ElementKey<E> key);

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);


    CoroutineContext minusKey(ElementKey<?> key);

    CoroutineContext plus(CoroutineContext context);

    final class ContextOps {

        public static CoroutineContext plusContexts(CoroutineContext left, CoroutineContext context) {
            return context == EmptyCoroutineContext.INSTANCE ? left : (CoroutineContext) context.fold(left, PlusFold.INSTANCE);
        }

    }


}
