/*
 * Declares something resumable: it exposes its context and accepts a result through resumeWith.
 */
package coroutine.context;

public interface Resumable<T> {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
