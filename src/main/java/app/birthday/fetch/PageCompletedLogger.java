/*
 * Serves as the initial onPageCompleted of BaseWebFragment, which the debouncer's callback
 * invokes; the shared instance only writes a debug line under the WebFragment tag.
 */
package app.birthday.fetch;

import logging.Logger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

@SuppressWarnings("KotlinInternalInJava")
public final class PageCompletedLogger extends Lambda<Unit> implements Function0<Unit> {

    public static final PageCompletedLogger INSTANCE = new PageCompletedLogger();

    public PageCompletedLogger() {
        super(0);
    }

    @Override
    public Unit invoke() {
        Logger.debug("WebFragment", "onPageCompletelyFinished");
        return Unit.INSTANCE;
    }
}
