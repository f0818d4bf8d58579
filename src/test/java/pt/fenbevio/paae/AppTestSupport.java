package pt.fenbevio.paae;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.ui.MainActivity;
import pt.fenbevio.paae.ui.login.SplashActivity;
import schoolserver.SchoolServer;

/**
 * Test helper: a fresh school-server stand-in for each test, the app pointed at it (the base_url
 * preference), the app's singletons dropped once the test before runs no more app code, so no
 * state leaks from it, and a wait that runs the main looper while the app's background work
 * finishes.
 */
public final class AppTestSupport {
    public static final String EMAIL = "guardian@school.test";
    public static final String PASSWORD = "guardian123";

    private AppTestSupport() {
    }

    public static SchoolServer startServer() throws Exception {
        resetSingletons();
        SchoolServer server = SchoolServer.start(0);
        App.application.getSharedPreferences("paae_prefs", Context.MODE_PRIVATE).edit()
                .putString("base_url", server.baseUrl()).commit();
        return server;
    }

    public static void resetSingletons() throws InterruptedException {
        long started = System.currentTimeMillis();
        // Work the test before left running or queued (a logout's table clearing, a late answer)
        // would otherwise build the singletons again after the reset, for the old app and server,
        // or send the old session to the new server. It counts as done once idle for 200 ms.
        for (int idle = 0; idle < 10 && System.currentTimeMillis() - started < 30_000; ) {
            idle = appCodeRunsElsewhere() ? 0 : idle + 1;
            Thread.sleep(20);
        }
        app.manager.ConfigManager.instance = null;
        app.manager.AuthManager.instance = null;
        app.manager.ChatManager.instance = null;
        app.manager.NotificationManager2.instance = null;
        app.manager.InboxCounter.instance = null;
        app.data.action.PaaeRepository.instance = null;
        app.api.request.ApiRepository.instance = null;
        app.data.preferences.PreferencesDataSource.INSTANCE = null;
        app.data.database.DatabaseCleaner.INSTANCE = null;
        pt.fenbevio.paae.data.source.local.PaaeDatabase.INSTANCE = null;
        absence.justify.filter.AbsenceReasonCache.instance = null;
        o.a.a.h.feed.CommentCounter.instance = null;
        app.files.MediaFilesDownloader.instance = null;
        try {
            // FileProvider keeps the roots of the first test's app in a static cache.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until no other thread runs the app's code or an HTTP call. */
    public static void waitForBackgroundWork() {
        waitUntil("the background work", () -> !appCodeRunsElsewhere());
    }

    /** The app's own packages, and OkHttp's running call. */
    private static final Pattern APP_OR_HTTP_CALL = Pattern.compile(
            "(app|pt\\.fenbevio|o\\.a\\.a|absence|common|triplet|lib|k)\\..*|okhttp3\\.internal\\.connection\\.RealCall\\$AsyncCall");

    /** Whether a thread other than this one has the app's own code or an HTTP call on its stack. */
    private static boolean appCodeRunsElsewhere() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                if (APP_OR_HTTP_CALL.matcher(frame.getClassName()).matches()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Logs in on the splash screen as the seed guardian and returns the intent it starts. */
    public static Intent logIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.binding.splashLogin.secondTextInput.setText(EMAIL);
        splash.binding.splashLogin.textInput.setText(PASSWORD);
        splash.findViewById(R.id.splash_login_signin).performClick();
        waitUntil("the splash screen to start the next one",
                () -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Logs in and opens MainActivity as the splash screen does. */
    public static ActivityController<MainActivity> openMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The screen MainActivity shows in its container. */
    public static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The first RecyclerView in a view tree, depth first. */
    public static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks every TextView in the tree whose text is exactly the given one. */
    public static void clickText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The trimmed texts of the tree's TextViews, each followed by "|". */
    public static String texts(View view) {
        return collect(view, false);
    }

    /** As texts, of the views that are shown only. */
    public static String shownTexts(View view) {
        return collect(view, true);
    }

    private static String collect(View view, boolean shownOnly) {
        if (shownOnly && !view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(collect(((ViewGroup) view).getChildAt(i), shownOnly));
            }
        }
        return all.toString();
    }

    /** The snack bars the activity shows from now on, in the order they are added. */
    public static List<View> recordBars(MainActivity main) {
        List<View> bars = new ArrayList<>();
        CoordinatorLayout layout = (CoordinatorLayout) main.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof Snackbar.SnackbarLayout) {
                    bars.add(child);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return bars;
    }

    /** Runs the main looper task by task until a bar is added (idle() would also run its time-out). */
    public static View nextBar(List<View> bars) {
        int before = bars.size();
        for (int i = 0; i < 500 && bars.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue("a snack bar", bars.size() > before);
        return bars.get(bars.size() - 1);
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
