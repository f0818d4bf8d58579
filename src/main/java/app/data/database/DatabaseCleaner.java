/*
 * Empties the Perfil and Notification tables, running each DAO's shared delete statement inside
 * its own transaction. The static clearAllTables does the work and needs no instance; the lazily
 * built singleton only holds the AppExecutors instance under two field names. Perfil is cleared
 * before Notification. A failure in the Perfil delete therefore leaves Notification untouched,
 * while a failure in the Notification delete leaves Perfil already emptied.
 */
package app.data.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.database.dao.NotificationDao;
import app.data.database.dao.NotificationDaoImpl;
import app.data.database.dao.PerfilDao;
import app.data.database.dao.PerfilDaoImpl;
import app.support.AppExecutors;

import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.source.local.PaaeDatabase;
import pt.fenbevio.paae.data.source.local.PaaeDatabase_Impl;

public class DatabaseCleaner {

    /**
     * Monitor for getInstance's locked second check; because INSTANCE is volatile, threads that
     * skip the lock still see the fully built object.
     */
    public static final Object LOCK = new Object();
    public static volatile DatabaseCleaner INSTANCE;
    public AppExecutors repository;
    /**
     * The same executors under the name AuthManager reads.
     */
    public AppExecutors executors;
    /**
     * Both executor fields receive the same AppExecutors instance, but they are separate fields,
     * so reassigning one later does not change the other.
     */
    public DatabaseCleaner() {
        repository = AppExecutors.getInstance();
        executors = repository;
        PaaeDatabase.getDatabase(App.application);
    }

    public static void clearAllTables() {

        /* Perfil */
        PaaeDatabase_Impl perfilDatabaseImpl = (PaaeDatabase_Impl) PaaeDatabase.getDefaultDatabase();
        // Reuses the DAO cached on the database object, or creates it under a lock on that object,
        // so concurrent callers share one PerfilDaoImpl stored back in the field.
        PerfilDao perfilDao;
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
        // The statement is acquired before the transaction begins and must be released on every
        // path; the catch block and the normal path below both release it.
        perfilDaoImpl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement perfilStatement = perfilDaoImpl.deleteAllStatement.acquire();
        RoomDatabase perfilDatabase = perfilDaoImpl.database;
        perfilDatabase.beginTransaction();
        try {
            perfilStatement.executeUpdateDelete();
            perfilDaoImpl.database.setTransactionSuccessful();
        } catch (Throwable e) {
            // Ending the transaction without setTransactionSuccessful rolls the delete back, and
            // the statement is released before the exception is rethrown.
            perfilDaoImpl.database.endTransaction();
            perfilDaoImpl.deleteAllStatement.release(perfilStatement);
            throw e;
        }
        perfilDaoImpl.database.endTransaction();
        SharedSQLiteStatement perfilDeleteAll = perfilDaoImpl.deleteAllStatement;
        perfilDeleteAll.release(perfilStatement);

        /* Notification */
        PaaeDatabase_Impl notificationDatabaseImpl = (PaaeDatabase_Impl) PaaeDatabase.getDatabase(App.application);
        // Same lookup as for Perfil, but here the database comes from getDatabase(App.application)
        // rather than getDefaultDatabase; both results must be PaaeDatabase_Impl or the cast
        // fails.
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
        notificationDaoImpl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement notificationStatement = notificationDaoImpl.deleteAllStatement.acquire();
        RoomDatabase notificationDatabase = notificationDaoImpl.database;
        notificationDatabase.beginTransaction();
        try {
            notificationStatement.executeUpdateDelete();
            notificationDaoImpl.database.setTransactionSuccessful();
        } catch (Throwable e) {
            notificationDaoImpl.database.endTransaction();
            notificationDaoImpl.deleteAllStatement.release(notificationStatement);
            throw e;
        }
        notificationDaoImpl.database.endTransaction();
        SharedSQLiteStatement notificationDeleteAll = notificationDaoImpl.deleteAllStatement;
        notificationDeleteAll.release(notificationStatement);

    }

    /**
     * Double-checked lazy creation: the unlocked check avoids locking once the instance exists,
     * and the locked check stops two threads from both constructing one.
     */
    public static DatabaseCleaner getInstance() {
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
