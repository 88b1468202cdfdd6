package tasks;

/**
 * Base runtime class for tasks exceptions.
 */
public abstract class TaskRuntimeException extends RuntimeException
{
  /**
   * Constructs TaskRuntimeException with the given detail message.
   *
   * @param message Detail message for the exception.
   */
  public TaskRuntimeException(String message)
  {
    // Kept on the abstract base so subclasses can pass a message directly.
    super(message);
  }

  /**
   * Constructs TaskRuntimeException with the given root cause.
   *
   * @param cause Root cause of the exception.
   */
  public TaskRuntimeException(Exception cause)
  {
    // The cause also supplies the message, via its toString.
    super(cause);
  }
}
