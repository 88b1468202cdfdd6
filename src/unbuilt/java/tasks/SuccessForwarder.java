package tasks;

import app.tasks.BackgroundExecutor;

import java.util.concurrent.Executor;

import z3.n_2;

/**
 * Forwards a completed Task to a listener on the specified Executor.
 * In mode 0 an {@link OnSuccessListener} is notified for every completion,
 * in mode 1 an {@link OnResultListener} is notified only for successful tasks.
 */
public final class SuccessForwarder implements OnCompleteListener
{
  public final int mode;
  public final Object lock;
  public final Executor executor;
  public final Object listener;

  public SuccessForwarder(BackgroundExecutor executor, OnSuccessListener listener)
  {
    mode = 0;
    lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void onComplete(Task task)
  {
    // Mode 0 forwards every completion, including failures; any other mode forwards successful
    // tasks only.
    switch(mode) {
      case 0:
        // The null check is done under the lock, but the executor is called outside it so a direct
        // executor does not run the listener while the lock is held.
        synchronized(lock) {
          if(listener == null) {
            return;
          }
        }
        // The third argument selects which listener call the runnable performs: 10 for mode 0, 11
        // for mode 1.
        executor.execute(new n_2(this, task, 10));
        return;
      default:
        if(task.isSuccessful()) {
          synchronized(lock) {
            if(listener == null) {
              return;
            }
          }
          executor.execute(new n_2(this, task, 11));
        }
        return;
    }
  }

  public SuccessForwarder(Executor executor, OnResultListener listener)
  {
    mode = 1;
    lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }
}
