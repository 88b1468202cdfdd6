/*
 * Serves as the initial onPageLoaded of BaseWebFragment, called both on page finish and at full
 * progress; the shared instance only logs a debug line and returns Unit.
 */
package app.birthday.fetch;

import logging.Logger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

@SuppressWarnings("KotlinInternalInJava")
public final class PageLoadedLogger extends Lambda<Unit> implements Function0<Unit> {

    public static final PageLoadedLogger INSTANCE = new PageLoadedLogger();

    public PageLoadedLogger() {
        super(0);
    }

    @Override
    public Unit invoke() {
        Logger.debug("WebFragment", "onPageFinished");
        return Unit.INSTANCE;
    }
}
