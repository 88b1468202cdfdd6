package app.birthday.fetch;

import b6.Logger;

import fa.Function0;

import ga.Lambda;

import v9.Unit;

/**
 * Default page-loaded callback; only logs the event.
 */
@SuppressWarnings("KotlinInternalInJava")
public final class PageLoadedLogger extends Lambda implements Function0<Unit> {

    public static final PageLoadedLogger INSTANCE = new PageLoadedLogger();

    public PageLoadedLogger() {
        // Arity 0: takes no arguments.
        super(0);
    }

    @Override
    public Unit invoke() {
        Logger.debug("WebFragment", "onPageFinished");
        return Unit.INSTANCE;
    }
}
