package tasks;

/**
 * Listener Callback for Task.
 */
public interface OnCompleteListener
{
  /**
   * Called when the Task completes.
   *
   * @param task Task that completes
   */
  void onComplete(Task task);
}
