package app.date

import android.os.Handler
import android.os.Looper

/**
 * Runs [action] on the main thread once [delayMs] has passed since the last [schedule] call, so a
 * burst of calls collapses into one run.
 */
class Debouncer(private val delayMs: Long, private val action: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Using one Runnable instance lets removeCallbacks find the earlier post.
     */
    private val runnable = Runnable { action() }

    fun schedule() {
        // Removing the pending run restarts the wait. With delayMs 500 and three calls 100 ms
        // apart, action runs once, 500 ms after the last call.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, delayMs)
    }
}

/** Lazy factory of a [Debouncer], so it is made on first use. */
class DebouncerProvider(private val delayMs: Long, private val action: () -> Unit) : () -> Debouncer {
    override fun invoke(): Debouncer = Debouncer(delayMs, action)
}
