package app.data.database.dao;

import d.x.f_2;
import d.x.i_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PerfilDaoImpl implements PerfilDao {

    public final f_2 database;

    public final i_2 deleteAllStatement;

    public PerfilDaoImpl(final f_2 database) {
        this.database = database;

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        // No WHERE clause, so running this statement removes every Perfil row.
        this.deleteAllStatement = new i_2(database) {
            @Override
            public String b() {
                final String query = "DELETE FROM Perfil";
                return query;
            }
        };
    }

}
