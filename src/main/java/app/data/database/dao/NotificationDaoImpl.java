/*
 * Gives DatabaseCleaner access to the Room database and a reusable statement that deletes every
 * Notification row.
 */
package app.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationDaoImpl implements NotificationDao {

    public final RoomDatabase database;

    public final SharedSQLiteStatement deleteAllStatement;

    public NotificationDaoImpl(final RoomDatabase database) {
        this.database = database;

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        // SharedSQLiteStatement compiles the SQL from createQuery and hands it out through
        // acquire; each caller must release it afterwards so it can be reused.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM Notification";
                return query;
            }
        };
    }

}
