package app.birthday.fetch;

import b6.Logger;

import fa.Function0;

import ga.Lambda;

import v9.Unit;

/**
 * Default page-started callback; only logs the event.
 */
@SuppressWarnings("KotlinInternalInJava")
public final class PageStartedLogger extends Lambda implements Function0<Unit> {

    public static final PageStartedLogger INSTANCE = new PageStartedLogger();

    public PageStartedLogger() {
        // Arity 0: takes no arguments.
        super(0);
    }

    @Override
    public Unit invoke() {
        Logger.debug("WebFragment", "onPageStarted");
        return Unit.INSTANCE;
    }

}
