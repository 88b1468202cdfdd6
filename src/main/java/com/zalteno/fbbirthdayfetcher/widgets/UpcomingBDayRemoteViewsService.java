/*
 * Hands the full upcoming-birthdays widget list a remote views factory built from the application
 * context.
 */
package com.zalteno.fbbirthdayfetcher.widgets;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.UpcomingBDayRemoteViewsFactory;

public final class UpcomingBDayRemoteViewsService extends RemoteViewsService {
    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context applicationContext = getApplicationContext();
        intent.getIntExtra("widget_id", 0);
        // The factory is created from the service's application context rather than from the
        // service itself.
        return new UpcomingBDayRemoteViewsFactory(applicationContext);
    }
}
