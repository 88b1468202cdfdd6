/*
 * Keeps completion listeners in a first-in first-out queue that is created on the first add and
 * emptied by drain. The lock guards both the queue and the drain flag. In mode 1, lock, listeners
 * and drain instead hold host, extra and the secure flag, and toString builds the address.
 */
package tasks;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Queue of completion listeners that is drained once a Task completes.
 * The second constructor reuses the fields to describe an http(s) address instead.
 */
public final class CallbackQueue
{
  public final int mode;
  public final Object lock;
  public Serializable listeners;
  public boolean drain;

  public CallbackQueue()
  {
    mode = 0;
    lock = new Object();
  }

  @Override
  public final String toString()
  {
    switch(mode) {
      case 1:
        return "http" + (drain ? "s" : "") + "://" + (String) lock;
      default:
        return super.toString();
    }
  }

  public CallbackQueue(String host, String extra, boolean secure)
  {
    mode = 1;
    lock = host;
    listeners = extra;
    drain = secure;
  }

  @SuppressWarnings("unchecked")
  public void addListener(OnCompleteListener listener)
  {
    synchronized(lock) {
      if(listeners == null) {
        listeners = new ArrayDeque<>();
      }
      ((Queue) listeners).add(listener);
    }
  }

  @SuppressWarnings("unchecked")
  public void drain(Task task)
  {
    OnCompleteListener listener;
    synchronized(lock) {
      // Returns when nothing was ever added or a drain is already running, so only one thread
      // delivers at a time; listeners added meanwhile are picked up by that loop.
      if(listeners == null || drain) {
        return;
      }
      drain = true;
    }
    while(true) {
      synchronized(lock) {
        listener = (OnCompleteListener) ((Queue) listeners).poll();
        if(listener == null) {
          drain = false;
          return;
        }
      }
      // Called outside the lock, so a listener can add listeners or start a drain without
      // deadlocking.
      listener.onComplete(task);
    }
  }
}
