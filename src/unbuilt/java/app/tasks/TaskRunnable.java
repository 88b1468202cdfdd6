/*
 * Runs one piece of work chosen by an int type code, against an untyped target and payload. Types
 * 1 and 2 run a continuation on a Deferred and report into a ContinuationRunner, type 3 calls a
 * Callable into a CompletableResult, types 4 and 5 touch a DataCallback's listener, and any other
 * value hands a Task's exception to a FailureForwarder. Each type must come with matching target
 * and payload classes, since run casts without checking and a mismatch throws ClassCastException.
 */
package app.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import data.DataCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import tasks.FailureForwarder;
import tasks.OnFailureListener;
import tasks.Task;

import v4.CompletableResult;
import v4.Continuation;
import v4.ContinuationRunner;
import v4.Deferred;
import v4.ExecutionFailure;
import v4.ImmediateExecutor;
import v4.SuccessContinuation;
import v4.TaskExecutors;

public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object payload;

    public TaskRunnable(Object target, Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    public final void run() {
        // The task type decides how target and payload are interpreted.
        switch (this.taskType) {
            case 1:
                Deferred source = (Deferred) this.payload;
                ContinuationRunner runner = (ContinuationRunner) this.target;
                // A canceled source skips the continuation, and the runner's result is canceled
                // instead.
                if (!source.isCanceled()) {
                    Object value;
                    try {
                        value = ((Continuation) runner.continuation).then(source);
                    } catch (ExecutionFailure e) {
                        // An ExecutionFailure that wraps an Exception reports that cause; one that
                        // wraps anything else is reported itself.
                        Throwable cause = e.getCause();
                        if (cause instanceof Exception) {
                            runner.result.setException((Exception) cause);
                            return;
                        }
                        runner.result.setException(e);
                        return;
                    } catch (Exception e) {
                        runner.result.setException(e);
                        return;
                    }
                    runner.result.setResult(value);
                    return;
                }
                runner.result.setCanceled();
                return;
            case 2:
                ContinuationRunner successRunner = (ContinuationRunner) this.target;
                Deferred next;
                try {
                    // The continuation receives the source's result value rather than the Deferred
                    // itself.
                    next = ((SuccessContinuation) successRunner.continuation).then(((Deferred) this.payload).getResult());
                } catch (ExecutionFailure e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof Exception) {
                        successRunner.onFailure((Exception) cause);
                        return;
                    } else {
                        successRunner.onFailure(e);
                        return;
                    }
                } catch (CancellationException unused) {
                    // A CancellationException thrown here cancels the runner instead of failing
                    // it.
                    successRunner.onCanceled();
                    return;
                } catch (Exception e) {
                    successRunner.onFailure(e);
                    return;
                }
                // A null result leaves nothing to chain onto, so it is reported as a failure
                // instead of being left pending.
                if (next == null) {
                    successRunner.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The runner listens on the returned Deferred for all three outcomes on the
                // immediate executor, so whichever outcome comes first calls straight back into
                // it.
                ImmediateExecutor executor = TaskExecutors.immediate;
                next.addOnSuccessListener(executor, successRunner);
                next.addOnFailureListener(executor, successRunner);
                next.addOnCanceledListener(executor, successRunner);
                return;
            case 3:
                try {
                    ((CompletableResult) this.payload).setResult(((Callable) this.target).call());
                    return;
                } catch (Exception e) {
                    ((CompletableResult) this.payload).setException(e);
                    return;
                } catch (Throwable t) {
                    ((CompletableResult) this.payload).setException(new RuntimeException(t));
                    return;
                }
            case 4:
                final DataHolder dataHolder = (DataHolder) this.payload;
                new Status(null, dataHolder.i);
                try {
                    ((DataCallback) this.target).listener.getClass();
                    return;
                } finally {
                    dataHolder.close();
                }
            case 5:
                ((DataCallback) this.target).listener.getClass();
                return;
            default:
                FailureForwarder forwarder = (FailureForwarder) this.target;
                // The forwarder's lock is taken first and the task's lock inside it, and the
                // forwarder's lock is held through delivery; with no listener set, nothing is
                // delivered.
                synchronized (forwarder.lock) {
                    OnFailureListener onFailureListener = forwarder.listener;
                    if (onFailureListener != null) {
                        Task task = (Task) this.payload;
                        Exception exception;
                        synchronized (task.lock) {
                            exception = task.exception;
                        }
                        onFailureListener.onFailure(exception);
                    }
                }
        }
    }

    /**
     * Shorthand for type 3: the Callable's value or exception goes into the given result.
     */
    public TaskRunnable(CompletableResult result, Object callable) {
        this.taskType = 3;
        this.payload = result;
        this.target = callable;
    }
}
