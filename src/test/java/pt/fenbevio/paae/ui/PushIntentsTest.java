/*
 * Starts MainActivity with a notification push intent and checks that it shows the notifications.
 * It then delivers two message push intents to the running activity. A known message id must show
 * its subject once the body has loaded. An id the server lacks must leave only the error text
 * visible. Each step polls the container's fragment because the message loads in the background.
 */
package pt.fenbevio.paae.ui;

import static org.junit.Assert.assertEquals;
import static pt.fenbevio.paae.AppTestSupport.screen;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.messages.ui.MessageDetailFragment;
import app.notifications.NotificationFragment;
import app.ui.binding.MessageDetailFragmentBinding;
import pt.fenbevio.paae.AppTestSupport;
import schoolserver.SchoolServer;

/** The push intents MainActivity handles: "notification" opens the notifications, "message" opens that message. */
@RunWith(RobolectricTestRunner.class)
public class PushIntentsTest {
    /**
     * Started per test in setUp and stopped in tearDown.
     */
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
    public void notificationAndMessageIntentsOpenTheirScreens() {
        Intent start = AppTestSupport.logIn().setAction("notification");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = controller.get();
        AppTestSupport.waitUntil("the notifications", () -> screen(main) instanceof NotificationFragment);

        // Sent to the running activity through newIntent, with the message id as a string extra.
        controller.newIntent(new Intent(main, MainActivity.class).setAction("message").putExtra("message_id", "3"));
        AppTestSupport.waitUntil("the message screen", () -> screen(main) instanceof MessageDetailFragment && screen(main).getView() != null);
        // The binding is read once and kept. The later wait uses it to tell the next detail screen
        // from this one.
        MessageDetailFragmentBinding detail = DataBindingUtil.getBinding(screen(main).getView());
        // A non-empty body marks the message as loaded, so the subject is asserted only after it.
        AppTestSupport.waitUntil("the message", () -> detail.messageBody.getText().length() > 0);
        assertEquals("Teste de Matemática", detail.messageSubject.getText().toString());

        // a message the server no longer has shows the error state
        controller.newIntent(new Intent(main, MainActivity.class).setAction("message").putExtra("message_id", "999"));
        // The first two conditions already hold for the previous detail screen, so the wait also
        // requires a different binding.
        AppTestSupport.waitUntil("the other message screen", () -> screen(main) instanceof MessageDetailFragment
                && screen(main).getView() != null && DataBindingUtil.getBinding(screen(main).getView()) != detail);
        MessageDetailFragmentBinding missing = DataBindingUtil.getBinding(screen(main).getView());
        // shownText neither trims nor includes hidden views, so the whole visible screen must be
        // exactly this one text with no subject or body shown.
        AppTestSupport.waitUntil("the error state", () -> shownText(missing.getRoot()).equals("Ocorreu um erro|"));
    }

    /**
     * Concatenates the texts of shown TextViews depth first, each followed by "|". A hidden group
     * returns "" at once, so none of its subtree is read.
     */
    private static String shownText(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
