package app.birthdays;

import app.model.BirthdayEntry;

import e1.l_2;
import e1.u_2;

import i1.e_2;

/**
 * Writes all eleven columns; OR ABORT makes a constraint conflict fail the statement.
 */
public final class BirthdayInsertAdapter extends l_2 {
    @Override
    public final String b() {
        // The placeholder order here must match the indexes bound in d().
        return "INSERT OR ABORT INTO `birthdays` (`link`,`name`,`bday_string`,`profile_pic_url`,`date`,`user_id`,`contact_id`,`favourite`,`event_id`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(e_2 statement, Object item) {
        BirthdayEntry entity = (BirthdayEntry) item;
        // A null link is stored as SQL NULL, not rejected.
        if (entity.link == null) {
            statement.u(1);
        } else {
            statement.T(entity.link,1);
        }

        if (entity.name == null) {
            statement.u(2);
        } else {
            statement.T(entity.name,2);
        }

        if (entity.bDayString == null) {
            statement.u(3);
        } else {
            statement.T(entity.bDayString,3);
        }

        if (entity.profilePicUrl == null) {
            statement.u(4);
        } else {
            statement.T(entity.profilePicUrl,4);
        }

        statement.G(5,entity.date);
        if (entity.label == null) {
            statement.u(6);
        } else {
            statement.T(entity.label,6);
        }

        statement.G(7,entity.count);
        // The hidden flag is stored in `favourite` as 1 or 0.
        int _tmp = entity.hidden ? 1 : 0;
        statement.G(8,_tmp);
        statement.G(9,entity.notifyAt);
        statement.G(10,entity.lastUpdate);
        statement.G(11,entity.creationTime);
    }

    public BirthdayInsertAdapter(u_2 database) {
        super(database);
    }
}
