/*
 * Holds the Room database and a reusable statement that deletes every Perfil row, which
 * DatabaseCleaner runs inside a transaction.
 */
package app.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PerfilDaoImpl implements PerfilDao {

    public final RoomDatabase database;

    public final SharedSQLiteStatement deleteAllStatement;

    public PerfilDaoImpl(final RoomDatabase database) {
        this.database = database;

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        // The DELETE has no WHERE clause, so executing it empties Perfil; createQuery supplies
        // this SQL when the statement is compiled.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM Perfil";
                return query;
            }
        };
    }

}
