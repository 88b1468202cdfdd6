/*
 * Hands the mini widget's list a remote views factory built from the application context.
 */
package com.zalteno.fbbirthdayfetcher.widgets;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.MiniBDayRemoteViewsFactory;

public final class MiniUpcomingBDayRemoteViewsService extends RemoteViewsService {
    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context applicationContext = getApplicationContext();
        intent.getIntExtra("widget_id_1", 0);
        // The factory is created from the service's application context rather than from the
        // service itself.
        return new MiniBDayRemoteViewsFactory(applicationContext);
    }
}
