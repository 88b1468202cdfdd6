package app.birthdays;

import i1.e_2;

import java.util.concurrent.Callable;

import v9.j_2;

/**
 * Performs the partial update for BirthdayDaoImpl.updateBirthday inside its own transaction.
 */
public final class BirthdayUpdateCallable implements Callable<j_2> {
    public final String bDayString;

    public final long date;

    public final BirthdayDaoImpl dao;

    public final String link;

    public final String name;

    public final String profilePicUrl;

    @Override
    public final j_2 call() {
        // The arguments are bound before the transaction begins; the statement is released in the
        // finally block whichever way the call ends.
        e_2 _stmt = this.dao.updateQuery.a();
        if (name == null) {
            _stmt.u(1);
        } else {
            _stmt.T(name,1);
        }

        if (bDayString == null) {
            _stmt.u(2);
        } else {
            _stmt.T(bDayString,2);
        }

        if (profilePicUrl == null) {
            _stmt.u(3);
        } else {
            _stmt.T(profilePicUrl,3);
        }

        _stmt.G(4,date);
        // A null link matches no row, so the call commits without changing anything.
        if (link == null) {
            _stmt.u(5);
        } else {
            _stmt.T(link,5);
        }

        this.dao.database.c();
        try {
            _stmt.q();
            this.dao.database.m();
            return j_2.a;
        } finally {
            this.dao.database.i();
            this.dao.updateQuery.c(_stmt);
        }
    }

    public BirthdayUpdateCallable(BirthdayDaoImpl birthdayDaoImpl, String name, String bDayString, String profilePicUrl, long date, String link) {
        dao = birthdayDaoImpl;
        this.name = name;
        this.bDayString = bDayString;
        this.profilePicUrl = profilePicUrl;
        this.date = date;
        this.link = link;
    }
}
