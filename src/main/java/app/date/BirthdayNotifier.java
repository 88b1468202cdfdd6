/*
 * Posts the day's birthday notification from a SuspendLambda body. invoke builds a fresh copy
 * through create, carrying the repository, context, intent and permission checker, then runs
 * invokeSuspend. That reads today's entries, stops early when there are none or the checker
 * refuses, and otherwise passes their names to NotificationHelper. The body has no suspension
 * point.
 */
package app.date;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import support.NotificationPermissionChecker;

import java.util.ArrayList;
import java.util.List;

import app.model.BirthdayEntry;
import birthday.repository.BDayRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import logging.Logger;

/**
 * The reminder's coroutine: reads today's birthdays from the repository and, when there are any
 * and notifications are allowed, posts the day's notification naming them.
 */
public final class BirthdayNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BDayRepository repository;
    public final Context context;
    /**
     * Passed unchanged to NotificationHelper.
     */
    public final PendingIntent contentIntent;
    public final NotificationPermissionChecker permissionChecker;

    public BirthdayNotifier(BDayRepository repository, Context context, PendingIntent contentIntent,
                            NotificationPermissionChecker permissionChecker, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.context = context;
        this.contentIntent = contentIntent;
        this.permissionChecker = permissionChecker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The DAO is read directly inside the body, so the call runs on whatever thread the
        // coroutine uses.
        List<BirthdayEntry> today = repository.dao.getTodaysBirthdays();
        Logger.debug("BirthdayNotifier", "birthdays today: " + today.size());
        // Either case ends the run with nothing posted; the count is logged before this check, so
        // a count of zero is logged too.
        if (today.isEmpty() || !permissionChecker.isGranted()) {
            return Unit.INSTANCE;
        }
        // Names keep the order in which the DAO returns the entries; two entries with the same
        // name give that name twice.
        List<String> names = new ArrayList<>();
        for (BirthdayEntry entry : today) {
            names.add(entry.name);
        }
        NotificationHelper.showBirthdayNotification(context, NotificationManagerCompat.from(context), names, contentIntent);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BirthdayNotifier(repository, context, contentIntent, permissionChecker, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BirthdayNotifier) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
