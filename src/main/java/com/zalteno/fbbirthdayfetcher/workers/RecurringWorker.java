/*
 * Recurring background job whose only work is to schedule the daily reminder again.
 */
package com.zalteno.fbbirthdayfetcher.workers;

import scheduling.WorkScheduler;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import logging.Logger;

public final class RecurringWorker extends Worker {
    public RecurringWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final ListenableWorker.Result.Success doWork() {
        Logger.debug("RecurringWorker", "doWork");
        // The reminder is scheduled on every run, with no check of the daily-reminder preference.
        WorkScheduler.scheduleDailyReminder();
        return new ListenableWorker.Result.Success();
    }
}
