/*
 * Runs when the day changes: it refreshes the widgets and then schedules the next day-change run,
 * so each run queues the one after it and the chain continues for as long as runs keep succeeding.
 */
package com.zalteno.fbbirthdayfetcher.workers;

import scheduling.WorkScheduler;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import logging.Logger;

import app.date.CommonUtilsKt;

public final class DayChangeUpdateWorker extends Worker {
    public DayChangeUpdateWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final ListenableWorker.Result.Success doWork() {
        Logger.debug("DayChangeUpdateWorker", "doWork");
        CommonUtilsKt.updateWidgets();
        // Passes false here, while the widget provider passes true when it re-arms the same work.
        WorkScheduler.scheduleDayChangeUpdate(false);
        return new ListenableWorker.Result.Success();
    }
}
