package app.birthdays;

import e1.b0_2;
import e1.u_2;

public final class BirthdayDeleteAllQuery extends b0_2 {
    @Override
    public final String b() {
        // Deletes every row with no condition.
        return "delete from birthdays";
    }

    public BirthdayDeleteAllQuery(u_2 database) {
        super(database);
    }
}
