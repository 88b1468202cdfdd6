package app.birthday.fetch;

import b6.Logger;

import fa.Function0;

import ga.Lambda;

import v9.Unit;

/**
 * Default page-completed callback; only logs, so the debounced event is visible.
 */
@SuppressWarnings("KotlinInternalInJava")
public final class PageCompletedLogger extends Lambda implements Function0<Unit> {

    public static final PageCompletedLogger INSTANCE = new PageCompletedLogger();

    public PageCompletedLogger() {
        // Arity 0: takes no arguments.
        super(0);
    }

    @Override
    public Unit invoke() {
        Logger.debug("WebFragment", "onPageCompletelyFinished");
        return Unit.INSTANCE;
    }
}
