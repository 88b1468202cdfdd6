/*
 * Adapts BDayDao's default syncBirthdays body to a one-argument suspend function. The transaction
 * runner passes in the continuation, and invoke forwards it together with the stored dao and list.
 */
package app.birthdays;

import app.model.BirthdayEntry;

import dao.BDayDao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Runs BDayDao's syncBirthdays body inside the transaction that BirthdayDaoImpl opens.
 */
public final class SyncBirthdaysTransaction implements Function1<Continuation<? super kotlin.Unit>, Object> {
    public final BirthdayDaoImpl dao;

    public final List<BirthdayEntry> birthdays;

    public SyncBirthdaysTransaction(BirthdayDaoImpl dao, List<BirthdayEntry> birthdays) {
        this.dao = dao;
        this.birthdays = birthdays;
    }

    @Override
    public Object invoke(Continuation<? super kotlin.Unit> $completion) {
        // Returns the body's result or the suspend marker.
        return BDayDao.DefaultImpls.syncBirthdays(dao, birthdays, $completion);
    }
}
