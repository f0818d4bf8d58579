package pt.fenbevio.paae.data.source.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import pt.fenbevio.paae.App;

/**
 * The app's Room database (tables Notification and Perfil); Room builds PaaeDatabase_Impl.
 */
public abstract class PaaeDatabase extends RoomDatabase {
    public static volatile PaaeDatabase INSTANCE;

    public static PaaeDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (PaaeDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), PaaeDatabase.class, "paae_database").build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The instance that getDatabase built, built on App.application if there is none yet.
     */
    public static PaaeDatabase getDefaultDatabase() {
        return getDatabase(App.application);
    }
}
