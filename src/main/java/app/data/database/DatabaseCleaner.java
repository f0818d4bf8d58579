package app.data.database;

import d.x.i_2;
import d.z.a.e.f_2;

import app.data.database.dao.NotificationDao;
import app.data.database.dao.NotificationDaoImpl;
import app.data.database.dao.PerfilDao;
import app.data.database.dao.PerfilDaoImpl;
import app.support.AppExecutors;

import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.source.local.PaaeDatabase;
import pt.fenbevio.paae.data.source.local.PaaeDatabase_Impl;

/**
 * Empties Perfil, then Notification, each in its own transaction. The two are not atomic together:
 * if the second delete fails, Perfil is already empty.
 */
public class DatabaseCleaner {

    public static final Object LOCK = new Object();
    public static volatile DatabaseCleaner INSTANCE;
    public AppExecutors repository;
    /**
     * getDatabase is called only for its effect; the result is discarded.
     */
    public DatabaseCleaner() {
        repository = AppExecutors.getInstance();
        PaaeDatabase.getDatabase(App.application);
    }

    /**
     * Static, so it runs whether or not getInstance was ever called.
     */
    public static void clearAllTables() {

        /* Perfil */
        PaaeDatabase_Impl perfilDatabaseImpl = (PaaeDatabase_Impl) PaaeDatabase.getDefaultDatabase();
        PerfilDao perfilDao;
        // Double-checked creation: the second null test, under the database's lock, keeps two
        // threads from each building a PerfilDaoImpl.
        if (perfilDatabaseImpl.perfilDao != null) {
            perfilDao = perfilDatabaseImpl.perfilDao;
        } else {
            synchronized (perfilDatabaseImpl) {
                if (perfilDatabaseImpl.perfilDao == null) {
                    perfilDatabaseImpl.perfilDao = new PerfilDaoImpl(perfilDatabaseImpl);
                }
                perfilDao = perfilDatabaseImpl.perfilDao;
            }
        }
        // Runs the delete statement inside a transaction and releases it afterwards
        PerfilDaoImpl perfilDaoImpl = (PerfilDaoImpl) perfilDao;
        perfilDaoImpl.database.b();
        f_2 perfilStatement = perfilDaoImpl.deleteAllStatement.a();
        d.x.f_2 perfilDatabase = perfilDaoImpl.database;
        perfilDatabase.a();
        d.z.a.b perfilWritable = perfilDatabase.c.b();
        perfilDatabase.d_5.g(perfilWritable);
        ((d.z.a.e.b) perfilWritable).d.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if the delete did not throw.
            perfilStatement.a();
            ((d.z.a.e.b) perfilDaoImpl.database.c.b()).d.setTransactionSuccessful();
        } catch (Throwable e) {
            // Cleans up and rethrows, so callers still see the original error.
            perfilDaoImpl.database.d();
            perfilDaoImpl.deleteAllStatement.c(perfilStatement);
            throw e;
        }
        perfilDaoImpl.database.d();
        i_2 perfilDeleteAll = perfilDaoImpl.deleteAllStatement;
        // The reset applies only when the statement used is the very object deleteAllStatement
        // holds.
        if (perfilStatement == perfilDeleteAll.c) {
            perfilDeleteAll.a.set(false);
        }

        /* Notification */
        PaaeDatabase_Impl notificationDatabaseImpl = (PaaeDatabase_Impl) PaaeDatabase.getDatabase(App.application);
        NotificationDao notificationDao;
        if (notificationDatabaseImpl.notificationDao != null) {
            notificationDao = notificationDatabaseImpl.notificationDao;
        } else {
            synchronized (notificationDatabaseImpl) {
                if (notificationDatabaseImpl.notificationDao == null) {
                    notificationDatabaseImpl.notificationDao = new NotificationDaoImpl(notificationDatabaseImpl);
                }
                notificationDao = notificationDatabaseImpl.notificationDao;
            }
        }
        NotificationDaoImpl notificationDaoImpl = (NotificationDaoImpl) notificationDao;
        notificationDaoImpl.database.b();
        f_2 notificationStatement = notificationDaoImpl.deleteAllStatement.a();
        d.x.f_2 notificationDatabase = notificationDaoImpl.database;
        notificationDatabase.a();
        d.z.a.b notificationWritable = notificationDatabase.c.b();
        notificationDatabase.d_5.g(notificationWritable);
        ((d.z.a.e.b) notificationWritable).d.beginTransaction();
        try {
            notificationStatement.a();
            ((d.z.a.e.b) notificationDaoImpl.database.c.b()).d.setTransactionSuccessful();
        } catch (Throwable e) {
            notificationDaoImpl.database.d();
            notificationDaoImpl.deleteAllStatement.c(notificationStatement);
            throw e;
        }
        notificationDaoImpl.database.d();
        i_2 notificationDeleteAll = notificationDaoImpl.deleteAllStatement;
        if (notificationStatement == notificationDeleteAll.c) {
            notificationDeleteAll.a.set(false);
        }

    }

    public static DatabaseCleaner getInstance() {
        // Double-checked locking; INSTANCE is volatile, so other threads see a fully constructed
        // object.
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new DatabaseCleaner();
                }
            }
        }
        return INSTANCE;
    }
}
