/*
 * Robolectric tests of the guardian page, each against a school server that setUp starts and
 * tearDown stops. openGuardian opens the main screen, waits for the profile, switches to the
 * guardian tab and waits for its three option rows. option and webView are helpers the tests use
 * to tap a row by position and to wait for the web page it opens. One test checks that the terms
 * and privacy rows load server pages in a WebViewFragment, which hides the bottom navigation. The
 * other test checks that logout clears the stored session, restarts at the splash login form and
 * invalidates the hash on the server, which profileStatus checks over plain HTTP.
 */
package app.ui.account.guardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.fenbevio.paae.AppTestSupport.screen;
import static pt.fenbevio.paae.ui.MainNavigationTest.row;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import app.manager.AuthManager;
import app.ui.base.WebViewFragment;
import app.ui.login.LoginState;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import pt.fenbevio.paae.ui.login.SplashActivity;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class GuardianJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void guardianPageShowsTheProfileAndOpensTermsAndPrivacy() {
        MainActivity main = openGuardian();
        GuardianFragment guardian = (GuardianFragment) screen(main);
        assertEquals("Ana Ribeiro", ((TextView) guardian.getView().findViewById(R.id.enc_name)).getText().toString());
        assertEquals("guardian@school.test", ((TextView) guardian.getView().findViewById(R.id.enc_email)).getText().toString());

        option(guardian, 0).performClick();
        WebViewFragment terms = webView(main);
        // The page URL is built from the server's base URL plus a fixed path, so it follows
        // whatever port the test server got.
        assertEquals(server.baseUrl() + "pages/termos.html", shadowOf(terms.webView).getLastLoadedUrl());
        assertEquals(main.getString(R.string.encarregado_tc), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        // The bottom navigation is hidden while a web page shows and visible again after going
        // back, as asserted below.
        assertEquals(View.GONE, main.bottomNavigation.getVisibility());

        // back on the guardian page, whose privacy link opens the other page
        main.onBackPressed();
        // Waiting for isResumed as well as the fragment type makes sure the back transaction has
        // finished before the next row is tapped.
        AppTestSupport.waitUntil("the guardian page again", () -> screen(main) instanceof GuardianFragment && screen(main).isResumed());
        assertEquals(View.VISIBLE, main.bottomNavigation.getVisibility());
        option((GuardianFragment) screen(main), 1).performClick();
        WebViewFragment privacy = webView(main);
        assertEquals(server.baseUrl() + "pages/privacidade.html", shadowOf(privacy.webView).getLastLoadedUrl());
        assertEquals(main.getString(R.string.encarregado_privacy), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void logOutEndsTheSessionHereAndOnTheServer() {
        MainActivity main = openGuardian();
        // The hash is read before logout because logout clears it, and the server check at the end
        // needs the old value.
        String hash = AuthManager.getInstance().hash;
        // A 200 before logout shows the session is valid on the server, so the later 401 is caused
        // by logging out.
        assertEquals(200, profileStatus(hash));
        option((GuardianFragment) screen(main), 2).performClick();

        // The splash screen is started from the application context, so its intent is queued on
        // the application's shadow and not on the activity's.
        AppTestSupport.waitUntil("the splash screen", () -> shadowOf(App.application).peekNextStartedActivity() != null);
        Intent splash = shadowOf(App.application).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The test expects the reason extra to be 3; the default of 0 is what a missing extra
        // would give.
        assertEquals(3, splash.getIntExtra("reason", 0));
        assertTrue(AuthManager.getInstance().isLoginRequired());
        SharedPreferences preferences = App.application.getSharedPreferences("paae_prefs", Context.MODE_PRIVATE);
        // The stored values are expected to be empty strings rather than removed, since a removed
        // key would return the null default here.
        assertEquals("", preferences.getString("hash", null));
        assertEquals("", preferences.getString("paae_configuration", null));
        assertEquals("", preferences.getString("selected_student_id", null));
        // The server drops the session asynchronously, so the test polls until a profile request
        // with the old hash returns 401.
        AppTestSupport.waitUntil("the server to drop the session", () -> profileStatus(hash) == 401);

        SplashActivity login = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertEquals(LoginState.LOGIN, login.viewModel.state.getValue());
        assertEquals(View.VISIBLE, login.binding.splashLogin.loginForm.getVisibility());
    }

    /**
     * Waits for the profile to load first, then taps bottom navigation item 5 and waits until the
     * guardian adapter holds three rows, which are the positions 0 to 2 the tests tap.
     */
    static MainActivity openGuardian() {
        MainActivity main = AppTestSupport.openMain().get();
        AppTestSupport.waitUntil("the profile", () -> AuthManager.getInstance().profile != null);
        main.bottomNavigation.findViewById(5).performClick();
        AppTestSupport.waitUntil("the guardian page", () -> screen(main) instanceof GuardianFragment
                && ((GuardianFragment) screen(main)).adapter.getItemCount() == 3);
        return main;
    }

    /**
     * Returns the row view at the given adapter position in the guardian options list, using the
     * shared row helper.
     */
    static View option(GuardianFragment guardian, int position) {
        return row(guardian.getView().findViewById(R.id.enc_options_list), position);
    }

    /**
     * Waits until a WebViewFragment is on screen and resumed before returning it, so its webView
     * field is ready to inspect.
     */
    static WebViewFragment webView(MainActivity main) {
        AppTestSupport.waitUntil("the web page", () -> screen(main) instanceof WebViewFragment && screen(main).isResumed());
        return (WebViewFragment) screen(main);
    }

    /** The status of a profile request sent with the given session hash. */
    int profileStatus(String hash) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "app.php?m=profile&hash=" + hash)
                    .openConnection();
            try {
                return connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
