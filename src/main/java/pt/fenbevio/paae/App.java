package pt.fenbevio.paae;

import android.app.Application;
import android.content.Context;

/**
 * The application (named in the manifest). onCreate keeps it in three static fields that the
 * data layer reads before any screen exists: preferences, Room, files and chat.
 */
public class App extends Application {
    public static App instance;
    public static Context context;
    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        application = this;
    }
}
