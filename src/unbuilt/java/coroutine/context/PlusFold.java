/*
 * Serves as the fold step behind context addition. It is called once for each element of the
 * right-hand context, with the result built so far.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Adds one element to the accumulated context, keeping a continuation interceptor in front.
 */
public final class PlusFold extends Lambda<CoroutineContext> implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    public static final PlusFold INSTANCE = new PlusFold();

    public PlusFold() {
        super(2);
    }

    @Override
    public CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
        // Removing the element's key first makes a newer element replace an older one with the
        // same key, instead of both being stored.
        CoroutineContext removed = acc.minusKey(element.getKey());
        if (removed == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        int defaultValue = ContinuationInterceptor.defaultValue;
        ContinuationInterceptor interceptor = removed.get(ContinuationInterceptor.Key.key);
        if (interceptor == null) {
            return new CombinedContext(element, removed);
        }
        CoroutineContext leftWithoutInterceptionKey = removed.minusKey(ContinuationInterceptor.Key.key);
        // When the interceptor was the only other element, the result is just the interceptor
        // followed by the new element.
        if (leftWithoutInterceptionKey == EmptyCoroutineContext.INSTANCE) {
            return new CombinedContext(interceptor, element);
        }
        return new CombinedContext(interceptor, new CombinedContext(element, leftWithoutInterceptionKey));
    }
}
