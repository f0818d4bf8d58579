package app.data.database.dao;

import d.x.f_2;
import d.x.i_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationDaoImpl implements NotificationDao {

    public final f_2 database;

    public final i_2 deleteAllStatement;

    public NotificationDaoImpl(final f_2 database) {
        this.database = database;

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        // The SQL has no WHERE clause, so running it removes every Notification row.
        this.deleteAllStatement = new i_2(database) {
            @Override
            public String b() {
                final String query = "DELETE FROM Notification";
                return query;
            }
        };
    }

}
