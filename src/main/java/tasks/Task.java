package tasks;

/**
 * Result of an asynchronous operation together with the listeners waiting for it.
 */
public final class Task<ResultT>
{
  public final Object lock = new Object();
  public final CallbackQueue callbackQueue = new CallbackQueue();

  public Exception exception;
  public Object result;
  public boolean complete;

  /**
   * Returns the result of the Task.
   *
   * @return Result of the Task.
   * @throws IllegalStateException Result is not available.
   */
  @SuppressWarnings("unchecked")
  public ResultT getResult()
  {
    // Only valid once the task is complete; a failed task rethrows its exception wrapped in a
    // runtime exception.
    synchronized(lock) {
      if(!complete) {
        throw new IllegalStateException("Task is not yet complete");
      }
      if(exception != null) {
        throw new com.google.android.gms.tasks.RuntimeExecutionException(exception);
      }
      return (ResultT) result;
    }
  }

  /**
   * Returns true if the Task has completed successfully.
   *
   * @return true if the Task succeeded.
   */
  public boolean isSuccessful()
  {
    synchronized(lock) {
      // A completed task that stored an exception counts as unsuccessful.
      return complete && exception == null;
    }
  }

  /**
   * Does nothing before completion; after it, pending listeners are drained outside the task lock.
   */
  public void checkNotifyComplete()
  {
    synchronized(lock) {
      if(!complete) {
        return;
      }
    }
    callbackQueue.drain(this);
  }
}
