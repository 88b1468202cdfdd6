package common;

import java.util.Locale;

import logging.Logger;

/**
 * The app's usage events; each one logged goes to the app's log.
 */
public final class Analytics {
    private Analytics() {
    }

    public enum Event {
        FILTER_USED;

        public void log() {
            Logger.info("Analytics", "event: " + name().toLowerCase(Locale.ROOT));
        }
    }
}
