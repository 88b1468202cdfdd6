package app.birthdays;

import app.model.BirthdayEntry;

import e1.k_2;
import e1.u_2;

import i1.e_2;

public final class BirthdayUpdateAdapter extends k_2<BirthdayEntry> {
    @Override
    public final String b() {
        // The link column is set as well as matched, so the row's key is rewritten with the same
        // value it already has.
        return "UPDATE OR ABORT `birthdays` SET `link` = ?,`name` = ?,`bday_string` = ?,`profile_pic_url` = ?,`date` = ?,`user_id` = ?,`contact_id` = ?,`favourite` = ?,`event_id` = ?,`created_at` = ?,`updated_at` = ? WHERE `link` = ?";
    }

    public final void d(e_2 statement, Object item) {
      BirthdayEntry entity = (BirthdayEntry) item;
      if (entity.link == null) {
        statement.u(1);
      } else {
        statement.T(entity.link, 1);
      }
      if (entity.name == null) {
        statement.u(2);
      } else {
        statement.T(entity.name, 2);
      }
      if (entity.bDayString == null) {
        statement.u(3);
      } else {
        statement.T(entity.bDayString, 3);
      }
      if (entity.profilePicUrl == null) {
        statement.u(4);
      } else {
        statement.T(entity.profilePicUrl, 4);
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
      // Binds the WHERE `link` = ? argument
      if (entity.link == null) {
        statement.u(12);
      } else {
        statement.T(entity.link, 12);
      }
    }

    public BirthdayUpdateAdapter(u_2 database) {
        super(database);
    }
}
