/*
 * Robolectric test of switching between students, run against a school server that setUp starts
 * and tearDown stops for each test. The first part checks the account dialog that the avatar
 * opens. Tapping the current student's row starts nothing. Tapping the other row restarts
 * MainActivity and saves the new student id in ConfigManager and in shared preferences. The test
 * then builds a fresh MainActivity from that restart intent and checks that its menu and exam
 * screen show the second student's data instead of the first student's.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pt.fenbevio.paae.AppTestSupport.findList;
import static pt.fenbevio.paae.AppTestSupport.screen;
import static pt.fenbevio.paae.ui.MainNavigationTest.row;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.exam.ExamFragment;
import app.manager.ConfigManager;
import app.ui.menu.MenuBottomSheet;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import pt.fenbevio.paae.ui.MainNavigationTest;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class SwitchStudentTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so no server state carries over between
     * tests.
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
    public void choosingTheOtherStudentShowsThatStudentsMenusAndData() {
        MainActivity main = AppTestSupport.openMain().get();
        // Precondition for the switch below: the app opens with student 101 selected.
        assertEquals("101", ConfigManager.getInstance().getSelectedStudentId());
        // The avatar gets its click listener asynchronously, and performClick would do nothing
        // before it is set.
        AppTestSupport.waitUntil("the avatar to open the switcher", () -> main.avatarView.hasOnClickListeners());
        main.avatarView.performClick();
        AppTestSupport.waitUntil("the student list", () -> main.getSupportFragmentManager()
                .findFragmentByTag("AccountDialogFragment") instanceof AccountDialogFragment);
        AccountDialogFragment dialog = (AccountDialogFragment) main.getSupportFragmentManager().findFragmentByTag("AccountDialogFragment");
        // The student list is looked up in the dialog's own window, because the dialog is not part
        // of the activity's view tree.
        RecyclerView list = findList(dialog.getDialog().getWindow().getDecorView());
        View current = row(list, 0);
        assertEquals("Beatriz Ribeiro", ((TextView) current.findViewById(R.id.account_student_name)).getText().toString());
        assertEquals(View.VISIBLE, current.findViewById(R.id.account_current_user).getVisibility());
        current.performClick();
        // peekNextStartedActivity leaves the queue untouched, so the intent started by the next
        // click is still the first one read.
        assertNull(shadowOf(main).peekNextStartedActivity());

        View other = row(list, 1);
        assertEquals("Tomás Ribeiro", ((TextView) other.findViewById(R.id.account_student_name)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.account_current_user).getVisibility());
        other.performClick();
        // getNextStartedActivity takes the restart intent off the queue; it is reused below to
        // build the new activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", ConfigManager.getInstance().getSelectedStudentId());
        // Checks that the choice is written to the preferences file as well as held in memory, so
        // it survives the activity restart.
        assertEquals("102", App.application.getSharedPreferences("paae_prefs", Context.MODE_PRIVATE)
                .getString("selected_student_id", null));

        // Setting up an activity from the very intent the switch started stands in for the restart
        // the app asked for.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MenuBottomSheet sheet = MainNavigationTest.openSheet(again);
        assertEquals(List.of(again.getString(R.string.aluno_title_absence), again.getString(R.string.aluno_title_homework),
                again.getString(R.string.aluno_title_exam), again.getString(R.string.aluno_title_ementa),
                again.getString(R.string.aluno_title_schedule)), MainNavigationTest.menuTitles(sheet));

        // Position 2 is the exam entry, going by the title order asserted just above.
        row(sheet.recyclerView, 2).performClick();
        AppTestSupport.waitUntil("the exams of the other student", () -> screen(again) instanceof ExamFragment
                && MainNavigationTest.texts(again.findViewById(R.id.container)).contains("Ficha de avaliação de Português"));
        // The first student's exam text must be absent, which shows the screen did not keep the
        // previous student's data.
        assertFalse(MainNavigationTest.texts(again.findViewById(R.id.container)).contains("Matemática: capítulos 3 e 4"));
    }
}
