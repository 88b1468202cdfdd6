/*
 * Wraps a task so that running it first clears the owner's pendingTask, marking no retry as
 * scheduled, and only then runs the task.
 */
package net.torbeto;

import j7.f_2;

public final class RetryRunnable implements Runnable
{
  public final RetryScheduler owner;
  public final Runnable task;

  public RetryRunnable(RetryScheduler owner, f_2 task)
  {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public void run()
  {
    owner.pendingTask = null;
    task.run();
  }
}
