/*
 * Covers the splash screen's login errors, password recovery, mandatory update and expired session
 * paths. Most tests talk straight to the server started in setUp. The update test instead puts a
 * local HttpServer proxy in front of it and points base_url at the proxy, and tearDown stops the
 * proxy before the server. Results are checked through the view model's LoginState, the binding's
 * visibilities and errors, the singletons, and the intents Robolectric records as started.
 */
package pt.fenbevio.paae.ui.login;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

import app.manager.AuthManager;
import app.manager.ConfigManager;
import app.ui.login.LoginState;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {
    private SchoolServer server;
    /**
     * Set only by the mandatory update test. It stays null in the others, which tearDown checks
     * before stopping it.
     */
    private HttpServer proxy;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (proxy != null) {
            // A delay of 0 stops the proxy without waiting for open exchanges to finish.
            proxy.stop(0);
        }
        server.stop();
    }

    @Test
    public void missingFieldsAndAWrongPasswordKeepTheLoginForm() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Clicks sign in with both fields empty.
        splash.findViewById(R.id.splash_login_signin).performClick();
        String required = splash.getString(R.string.error_field_required);
        // Waits on the address field's error, then expects the same required-field text on the
        // password field and focus on the address field.
        AppTestSupport.waitUntil("the field errors", () -> splash.binding.splashLogin.secondTextInputLayout.getError() != null);
        assertEquals(required, String.valueOf(splash.binding.splashLogin.secondTextInputLayout.getError()));
        assertEquals(required, String.valueOf(splash.binding.splashLogin.textInputLayout.getError()));
        assertTrue(splash.binding.splashLogin.secondTextInput.hasFocus());

        // secondTextInput takes the address and textInput the password, as in
        // AppTestSupport.logIn.
        splash.binding.splashLogin.secondTextInput.setText(AppTestSupport.EMAIL);
        splash.binding.splashLogin.textInput.setText("wrong-password");
        splash.findViewById(R.id.splash_login_signin).performClick();
        AppTestSupport.waitUntil("the login error", () -> splash.getString(R.string.login_bad_auth)
                .equals(String.valueOf(splash.binding.splashLogin.messageText.getText())));
        // A wrong password keeps the state at LOGIN and the form visible. The earlier field error
        // is cleared, login is still required and no activity is started.
        assertEquals(LoginState.LOGIN, splash.viewModel.state.getValue());
        assertEquals(View.VISIBLE, splash.binding.splashLogin.loginForm.getVisibility());
        assertNull(splash.binding.splashLogin.secondTextInputLayout.getError());
        assertTrue(AuthManager.getInstance().isLoginRequired());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void recoverySendsTheMailForAKnownAddressOnly() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Opening recovery hides the login form and shows the recovery container.
        splash.findViewById(R.id.splash_login_forget_password).performClick();
        AppTestSupport.waitUntil("the recovery form", () -> splash.binding.splashRecovery.container.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.binding.splashLogin.loginForm.getVisibility());

        // an empty address is refused on the field and nothing is sent
        splash.findViewById(R.id.login_recover_action).performClick();
        // An empty address gets the required-field error. The state stays RECOVER and errorText
        // stays empty.
        AppTestSupport.waitUntil("the field error", () -> splash.binding.splashRecovery.passwordLayout.getError() != null);
        assertEquals(splash.getString(R.string.error_field_required), String.valueOf(splash.binding.splashRecovery.passwordLayout.getError()));
        assertEquals(LoginState.RECOVER, splash.viewModel.state.getValue());
        assertEquals("", String.valueOf(splash.binding.splashRecovery.errorText.getText()));

        // For an unknown address, the failure text appears on the recovery form, which stays open.
        splash.binding.splashRecovery.passwordField.setText("nobody@school.test");
        splash.findViewById(R.id.login_recover_action).performClick();
        AppTestSupport.waitUntil("the recovery failure", () -> splash.getString(R.string.login_recovery_failed)
                .equals(String.valueOf(splash.binding.splashRecovery.errorText.getText())));
        assertEquals(View.VISIBLE, splash.binding.splashRecovery.container.getVisibility());

        // A known address returns to the login form with a success message formatted with that
        // address. The recovery container is gone and no activity is started.
        splash.binding.splashRecovery.passwordField.setText(AppTestSupport.EMAIL);
        splash.findViewById(R.id.login_recover_action).performClick();
        AppTestSupport.waitUntil("the recovery success on the login form", () -> splash.getString(R.string.login_recovery_success,
                AppTestSupport.EMAIL).equals(String.valueOf(splash.binding.splashLogin.messageText.getText())));
        assertEquals(View.VISIBLE, splash.binding.splashLogin.loginForm.getVisibility());
        assertEquals(View.GONE, splash.binding.splashRecovery.container.getVisibility());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    /**
     * The stand-in's configuration has must_update false and no way to change it, so a proxy in
     * front of it answers m=configurationaccess with must_update true; the rest passes unchanged.
     */
    @Test
    public void mandatoryUpdateBlocksEntryAndShowsTheUpdateCard() throws Exception {
        // Port 0 lets the system pick a free loopback port, read back below. A backlog of 0 means
        // the default.
        proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", exchange -> {
            // The raw query, still percent-encoded, is kept as is, while the path the app used is
            // always replaced by app.php on the real server.
            String query = exchange.getRequestURI().getRawQuery();
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "app.php?" + query).openConnection();
            // For status 400 and above the body is on the error stream, and getInputStream would
            // throw, so the status picks the stream.
            int status = connection.getResponseCode();
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                 OutputStream out = exchange.getResponseBody()) {
                String body = new String(in.readAllBytes(), UTF_8);
                // This is a plain text replace, so it only changes replies serialized exactly as
                // "must_update":false with no spaces. Any other form passes through unchanged.
                if (query.contains("m=configurationaccess")) {
                    body = body.replace("\"must_update\":false", "\"must_update\":true");
                }
                byte[] bytes = body.getBytes(UTF_8);
                // The length is taken from the rewritten bytes, since "true" is one character
                // shorter than "false".
                exchange.sendResponseHeaders(status, bytes.length);
                out.write(bytes);
            }
        });
        proxy.start();
        // Overrides the base_url that startServer wrote. The URL keeps the trailing slash because
        // the proxy appends app.php straight after the server's base URL.
        preferences().edit().putString("base_url", "http://127.0.0.1:" + proxy.getAddress().getPort() + "/").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.binding.splashLogin.secondTextInput.setText(AppTestSupport.EMAIL);
        splash.binding.splashLogin.textInput.setText(AppTestSupport.PASSWORD);
        splash.findViewById(R.id.splash_login_signin).performClick();
        // binding.container is the update card. Sign in with correct credentials must end there
        // instead of starting MainActivity.
        AppTestSupport.waitUntil("the update card", () -> splash.binding.container.getVisibility() == View.VISIBLE);
        assertEquals(LoginState.MANDATORY_UPDATE, splash.viewModel.state.getValue());
        assertEquals(View.GONE, splash.binding.splashLogin.loginForm.getVisibility());
        // ConfigManager refuses to proceed even though the login itself succeeded.
        assertFalse(ConfigManager.getInstance().isCanProceed());

        // a later start with the stored session asks again and is kept out too
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The second splash gets no input. It starts from the session stored by the first, asks
        // for the configuration again through the proxy, and shows the card without starting
        // anything.
        AppTestSupport.waitUntil("the update card again", () -> again.binding.container.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(again).peekNextStartedActivity());

        // The store button must start an ACTION_VIEW intent whose data ends with id= and the app's
        // package name.
        again.findViewById(R.id.login_mandatory_playstore).performClick();
        Intent store = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + again.getPackageName()));
    }

    @Test
    public void anAuthErrorOnALaterCallEndsTheSessionAndReturnsToTheSplash() throws Exception {
        MainActivity main = AppTestSupport.openMain().get();
        // the server forgets the session, as when it ends there
        HttpURLConnection logoff = (HttpURLConnection) new URL(server.baseUrl() + "app.php?m=logoff&hash="
                + AuthManager.getInstance().hash).openConnection();
        // Logging off directly on the server with the app's current hash ends the session there
        // while the app still holds the hash.
        assertEquals(200, logoff.getResponseCode());

        // Item 7 is the tab that opens MessagesPagerFragment in MainNavigationTest. The load it
        // starts is sent with the dead hash.
        main.bottomNavigation.findViewById(7).performClick();
        AppTestSupport.waitUntil("the splash screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The reason extra must be 2. getIntExtra returns the default 0 when the extra is absent,
        // so an intent without it fails here.
        assertEquals(2, next.getIntExtra("reason", 0));
        assertTrue(AuthManager.getInstance().isLoginRequired());
        // The hash is stored as an empty string, not removed, since getString with a null default
        // returns "" only while the key is still present.
        assertEquals("", preferences().getString("hash", null));

        // A splash built from that intent shows the expired session message on the visible login
        // form.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        assertEquals(splash.getString(R.string.login_session_expired), String.valueOf(splash.binding.splashLogin.messageText.getText()));
        assertEquals(View.VISIBLE, splash.binding.splashLogin.loginForm.getVisibility());
    }

    /**
     * The same preferences file that startServer and the update test write base_url to.
     */
    static SharedPreferences preferences() {
        return App.application.getSharedPreferences("paae_prefs", Context.MODE_PRIVATE);
    }
}
