/*
 * Acts as a completion listener that reacts only to tasks whose isSuccessful is false, handing the
 * executor a TaskRunnable built from itself, the task and the number 6.
 */
package tasks;

import app.tasks.TaskRunnable;

import java.util.concurrent.Executor;

/**
 * Notifies OnFailureListener to the specified Executor.
 */
public final class FailureForwarder implements OnCompleteListener
{
  public final Executor executor;
  public final OnFailureListener listener;
  public final Object lock = new Object();

  public FailureForwarder(Executor executor, OnFailureListener listener)
  {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void onComplete(Task task)
  {
    if(!task.isSuccessful()) {
      synchronized(lock) {
        // With no listener, nothing is scheduled at all.
        if(listener == null) {
          return;
        }
      }
      executor.execute(new TaskRunnable(this, task, 6));
    }
  }
}
