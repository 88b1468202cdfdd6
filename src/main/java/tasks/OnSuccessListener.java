package tasks;

/**
 * Listener Callback for Task.
 *
 * @param <TResult> Result type of the task.
 */
public interface OnSuccessListener<TResult>
{
  /**
   * Called with the completed Task.
   *
   * @param task Task that completed
   */
  void onSuccess(Task<TResult> task);
}
