package app.birthdays;

import e1.b0_2;
import e1.u_2;

public final class BirthdayUpdateQuery extends b0_2 {
    @Override
    public final String b() {
        // Parameter order is name, bday_string, profile_pic_url, date, link;
        // BirthdayUpdateCallable binds them in this order.
        return "update birthdays set `name` = ?, `bday_string` = ?, `profile_pic_url` = ?, `date` = ? where `link` = ?";
    }

    public BirthdayUpdateQuery(u_2 database) {
        super(database);
    }
}
