package tasks;

import app.tasks.BackgroundExecutor;

/**
 * Shared Executors to schedule Task work.
 *
 */
public final class TaskExecutors
{
  /**
   * Shared by all tasks, so work posted here competes with every other user of this executor.
   */
  public static final BackgroundExecutor backgroundExecutor = new BackgroundExecutor();
  /**
   * Runs the callback on the thread that completes the task.
   */
  public static final DirectExecutor directExecutor = new DirectExecutor();
}
