/*
 * Single callback that receives a CallResult when one is delivered.
 */
package app.tasks;

import client.CallResult;

public interface ResultListener<R> {
    void onResult(CallResult result);
}
