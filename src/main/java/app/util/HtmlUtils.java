package app.util;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/**
 * Coroutine job helper of the start screen.
 */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    /** A new job with no parent, to be the parent of a screen's coroutines. */
    public static CompletableJob createJob() {
        return JobKt.Job(null);
    }
}
