/*
 * Tests the assessment screen against a school server started per test: per-period grades of each
 * subject, the descriptive records list, and opening a record period's document. A period already
 * seen opens its document at once. One not yet seen shows a consent dialog tagged "dialog_tag":
 * declining leaves it unseen on the server, and accepting makes the server mark it seen and return
 * its document. askConsent and openedDocument drive and wait on those fragment transitions. period
 * reads the server's current state over HTTP so the tests can check what was stored, not only what
 * the app shows.
 */
package app.assessment.ui;

import static absence.justify.filter.AbsenceJobsTest.recycler;
import static absence.justify.filter.AbsenceJobsTest.row;
import static absence.justify.filter.AbsenceJobsTest.texts;
import static app.homework.HomeworkJobsTest.openFromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.manager.AuthManager;
import app.ui.FullScreenDocumentFragment;
import app.ui.binding.AssessmentFragmentBinding;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/** Grades, descriptive records, and the consent that hands out a record's document. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test resets the seen flags the consent test changes.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsGradesAndRecordsAndOpensARecordAfterConsent() throws Exception {
        MainActivity main = AppTestSupport.openMain().get();
        // Menu position 3 opens the assessment screen; four grade rows mark the load as done.
        AssessmentFragment screen = (AssessmentFragment) openFromMenu(main, 3);
        AppTestSupport.waitUntil("the grades", () -> screen.gradeAdapter.getItemCount() == 4);
        AssessmentFragmentBinding binding = DataBindingUtil.getBinding(screen.getView());
        // Pending data-binding updates must run before the labels and lists are read, or they may
        // still show empty values.
        binding.executePendingBindings();
        // every period's grade of a subject
        assertEquals(Arrays.asList("Matemática", "1.º Período", "4", "2.º Período", "5"), texts(row(binding.recentList, 0)));
        assertEquals("Classificações do 1.º e do 2.º período.", binding.allLabel.getText().toString());
        assertEquals(View.VISIBLE, binding.allLabel.getVisibility());
        assertEquals(Arrays.asList("Registo de comportamento", "1.º Período", "2.º Período"), texts(row(binding.allList, 1)));

        // a period already seen opens its document at once
        RecyclerView periods = recycler(row(binding.allList, 0));
        // Period 0 of record 0 is seen in the seed, so no dialog comes first.
        row(periods, 0).findViewById(R.id.assessment_record_file).performClick();
        FullScreenDocumentFragment document = openedDocument(main);
        assertTrue(document.viewModel.url.endsWith("/media/registo-avaliacao-1p.pdf"));
        main.onBackPressed();
        // Back must return to this same fragment instance before the next tap, since askConsent
        // reads its binding.
        AppTestSupport.waitUntil("the assessment", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) == screen);

        // a period not seen yet asks for consent first; "no" opens nothing
        AlertDialog consent = askConsent(main, screen);
        assertEquals(Arrays.asList("mensagem de consentimento", "Ao abrir este registo declara que tomou conhecimento do seu conteúdo.",
                main.getString(R.string.no), main.getString(R.string.yes)), texts(consent.getWindow().getDecorView()));
        // "No" closes the dialog; the screen stays and the server still has period 1 unseen.
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.waitUntil("the dialog to close", () -> main.getSupportFragmentManager().findFragmentByTag("dialog_tag") == null);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) == screen);
        assertFalse(period(0, 1).get("seen").getAsBoolean());

        // "yes": the server marks the period seen and gives its document, which opens
        askConsent(main, screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        document = openedDocument(main);
        assertTrue(document.viewModel.url.endsWith("/media/registo-avaliacao-2p.pdf"));
        // document is reassigned above, so an effectively final copy is needed for the lambda.
        FullScreenDocumentFragment shown = document;
        AppTestSupport.waitUntil("the document's file", () -> shown.viewModel.file.getValue() != null);
        // The app's own model marks the period seen as well as the server.
        assertTrue(screen.viewModel.records.d().get(0).getRecordsPeriods().get(1).isSeen());
        JsonObject period = period(0, 1);
        assertTrue(period.get("seen").getAsBoolean());
        assertTrue(period.getAsJsonObject("media_item").get("media_url").getAsString().endsWith("/media/registo-avaliacao-2p.pdf"));
    }

    /** Taps the file button of the first record's second period and returns the consent dialog. */
    static AlertDialog askConsent(MainActivity main, AssessmentFragment screen) {
        AssessmentFragmentBinding binding = DataBindingUtil.getBinding(screen.getView());
        row(recycler(row(binding.allList, 0)), 1).findViewById(R.id.assessment_record_file).performClick();
        // The dialog is found by its tag in the activity's fragment manager.
        AppTestSupport.waitUntil("the consent dialog", () -> main.getSupportFragmentManager().findFragmentByTag("dialog_tag") != null);
        // Idling the main looper lets the dialog fragment create its dialog before getDialog is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("dialog_tag");
        return (AlertDialog) ((androidx.fragment.app.DialogFragment) dialog).getDialog();
    }

    /**
     * Waits for the document viewer to replace the screen in the container, and asserts the
     * consent dialog is gone by then.
     */
    static FullScreenDocumentFragment openedDocument(MainActivity main) {
        AppTestSupport.waitUntil("the document", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FullScreenDocumentFragment);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog_tag"));
        return (FullScreenDocumentFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A records period as the server holds it now. */
    JsonObject period(int record, int period) throws Exception {
        // The same achievements query for student 101 and year 2019, signed with the session hash,
        // read directly from the server.
        String url = server.baseUrl() + "app.php?m=studentachievements&id=101&academic_year=2019&hash=" + AuthManager.getInstance().hash;
        try (InputStream in = new URL(url).openStream()) {
            // Parses the UTF-8 body, then takes records[record].records_periods[period].
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.getAsJsonArray("records").get(record).getAsJsonObject()
                    .getAsJsonArray("records_periods").get(period).getAsJsonObject();
        }
    }
}
