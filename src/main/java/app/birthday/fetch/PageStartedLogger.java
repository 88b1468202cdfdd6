/*
 * Serves as the initial onPageStarted of BaseWebFragment, which PageLoadClient invokes when
 * navigation begins; the shared instance writes one debug line and returns Unit.
 */
package app.birthday.fetch;

import logging.Logger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

@SuppressWarnings("KotlinInternalInJava")
public final class PageStartedLogger extends Lambda<Unit> implements Function0<Unit> {

    public static final PageStartedLogger INSTANCE = new PageStartedLogger();

    public PageStartedLogger() {
        super(0);
    }

    @Override
    public Unit invoke() {
        Logger.debug("WebFragment", "onPageStarted");
        return Unit.INSTANCE;
    }

}
