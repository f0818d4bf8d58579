package pt.fenbevio.paae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.manager.AuthManager;
import app.manager.ConfigManager;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.ui.MainActivity;
import pt.fenbevio.paae.ui.login.SplashActivity;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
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
    public void logsInAndOpensMain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        EditText email = splash.binding.splashLogin.secondTextInput;
        EditText password = splash.binding.splashLogin.textInput;
        email.setText(AppTestSupport.EMAIL);
        password.setText(AppTestSupport.PASSWORD);
        splash.findViewById(R.id.splash_login_signin).performClick();

        AppTestSupport.waitUntil("MainActivity", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ConfigManager.getInstance().isCanProceed());
        assertTrue(!AuthManager.getInstance().isLoginRequired());
    }
}
