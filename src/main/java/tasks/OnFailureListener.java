package tasks;

/**
 * Callback for failed Task event.
 *
 */
public interface OnFailureListener
{
  /**
   * Called when the Task completes unsuccessfully.
   *
   * @param e Failure
   */
  void onFailure(Exception e);
}
