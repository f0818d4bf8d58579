package app.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: diskIO (one thread, also handed out as background and executor),
 * networkIO (three threads) and mainThread (posts to the main looper).
 */
public class AppExecutors {

    public static volatile AppExecutors instance;

    public static final Object lock = new Object();

    public final Executor diskIO;
    public final Executor networkIO;
    public final Executor mainThread;
    public final Executor background;
    public final Executor executor;

    public AppExecutors() {
        diskIO = Executors.newSingleThreadExecutor();
        networkIO = Executors.newFixedThreadPool(3);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainThread = mainHandler::post;
        background = diskIO;
        executor = diskIO;
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }
}
