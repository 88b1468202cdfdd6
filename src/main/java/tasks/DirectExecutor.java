package tasks;

import java.util.concurrent.Executor;

/**
 * Direct executor that executes tasks on the calling thread immediately.
 */
public final class DirectExecutor implements Executor
{
  @Override
  public void execute(Runnable command)
  {
    // Runs inline, so exceptions from the command reach the caller and nothing is queued.
    command.run();
  }
}
