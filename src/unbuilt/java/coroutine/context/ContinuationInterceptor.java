package coroutine.context;

import coroutine.continuation.BaseContinuation;
import coroutine.dispatch.InterceptedContinuation;

/**
 * A context element that intercepts continuations.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {

    /**
     * The key under which the interceptor is stored in a context.
     */
    final class Key implements CoroutineContext.ElementKey<ContinuationInterceptor> {
        /**
         * One shared key instance, which lookups such as PlusFold's use.
         */
        public static final Key key = new Key();
    }

    /**
     * As an interface field this is implicitly static and final, set once to 0.
     */
    int defaultValue = createDefaultValue();

    InterceptedContinuation interceptContinuation(BaseContinuation continuation);

    void releaseContinuation(Resumable<?> continuation);

    static int createDefaultValue() {
        return 0;
    }
}
