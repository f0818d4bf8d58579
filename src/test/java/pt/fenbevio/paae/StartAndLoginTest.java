/*
 * Checks that logging in with the seed guardian yields an intent for MainActivity and leaves
 * ConfigManager and AuthManager ready to proceed. MainActivity built from that intent must then
 * put the feed fragment in its container.
 */
package pt.fenbevio.paae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.publications.FeedPublicationsFragment;
import app.manager.AuthManager;
import app.manager.ConfigManager;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.ui.MainActivity;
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
        Intent next = AppTestSupport.logIn();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // logIn returns only after the splash has started the next activity, so both singletons
        // already reflect the finished login here.
        assertTrue(ConfigManager.getInstance().isCanProceed());
        assertTrue(!AuthManager.getInstance().isLoginRequired());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The feed fragment is placed after setup returns, so the test polls for it rather than
        // checking once.
        AppTestSupport.waitUntil("the feed", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof FeedPublicationsFragment);
    }
}
