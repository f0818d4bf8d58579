/*
 * Supplies Room with what PaaeDatabase needs to run: an open helper whose callback is a
 * RoomOpenHelper that hands schema work to SchemaDelegate, an invalidation tracker over the
 * Notification and Perfil tables, and a way to empty both tables. When SchemaDelegate reports the
 * open, onOpened keeps the connection and starts the tracker. clearAllTables then deletes all rows
 * in one transaction and compacts the file.
 */
package pt.fenbevio.paae.data.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.database.SchemaDelegate;
import app.data.database.dao.NotificationDao;
import app.data.database.dao.PerfilDao;

/**
 * Room's implementation of PaaeDatabase (what its compiler generates): the open helper with
 * SchemaDelegate, the invalidation tracker and the DAOs, which DatabaseCleaner creates on first
 * use.
 */
public final class PaaeDatabase_Impl extends PaaeDatabase {
    public volatile PerfilDao perfilDao;
    public volatile NotificationDao notificationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // SchemaDelegate is given this instance and schema version 1; the two strings are passed
        // to RoomOpenHelper unchanged.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new SchemaDelegate(this, 1),
                "a9afd6965be72c586db593c6bcf0d65c", "a9afd6965be72c586db593c6bcf0d65c");
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        // The helper comes from the factory in the configuration, so it opens the file named in
        // the configuration with the callback above.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the tables named here are watched, so observers hear about changes to Notification
        // and Perfil and to no other table.
        return new InvalidationTracker(this, "Notification", "Perfil");
    }

    /**
     * Called by SchemaDelegate when the database opens.
     */
    public void onOpened(SupportSQLiteDatabase db) {
        // The connection is stored in RoomDatabase's field before the tracker starts on it; until
        // this runs, the tracker watches nothing.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        // Room refuses this call on the main thread, because the deletes and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so either both tables are emptied or neither
            // is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `Notification`");
            db.execSQL("DELETE FROM `Perfil`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, whether it succeeded or failed, and
            // moves write-ahead-log pages into the main file.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
