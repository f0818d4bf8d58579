/*
 * Robolectric tests of the summary screen, each against a school server that setUp starts and
 * tearDown stops. The screen is opened from the menu, lists the current week's lesson summaries
 * newest first, and shows absences per lesson. pickRange drives the Material date range picker
 * behind the filter button to load a different range. lessons reads the lesson numbers of the
 * laid-out rows, binding fetches the fragment's data binding, and the tests wait on both after
 * each load. The second test checks the empty state for a range with no lessons and the error
 * state after the server is stopped.
 */
package app.ui.summary;

import static app.renrelor.RenreLorJobsTest.openFromMenu;
import static app.renrelor.RenreLorJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RowSummaryBinding;
import app.ui.binding.SummaryFragmentBinding;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class SummaryJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The lesson numbers of the shown summary rows, top to bottom. */
    static List<String> lessons(RecyclerView list) {
        List<String> lessons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            lessons.add(((SummaryAdapter.SummaryViewHolder) holder).binding.classNumberText.getText().toString());
        }
        return lessons;
    }

    /**
     * The binding is found from the fragment's root view, so the fragment's view must already
     * exist.
     */
    static SummaryFragmentBinding binding(SummaryFragment summaries) {
        return DataBindingUtil.findBinding(summaries.getView());
    }

    /** Types the range into the date range picker the filter button opens and confirms it. */
    static void pickRange(MainActivity main, SummaryFragment summaries, LocalDate start, LocalDate end) {
        binding(summaries).continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDatePicker<?> picker = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            picker = fragment instanceof MaterialDatePicker ? (MaterialDatePicker<?>) fragment : picker;
        }
        // The header toggle switches the picker from the calendar to the text inputs typed into
        // below.
        picker.getView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dates are typed month first, then day, then four-digit year, with slashes between them.
        DateTimeFormatter format = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        EditText from = ((TextInputLayout) picker.getView().findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_start)).getEditText();
        EditText to = ((TextInputLayout) picker.getView().findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_end)).getEditText();
        from.setText(format.format(start));
        to.setText(format.format(end));
        shadowOf(Looper.getMainLooper()).idle();
        picker.getView().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheWeeksSummariesWithTheirAbsencesAndAPickedRange() {
        MainActivity main = AppTestSupport.openMain().get();
        SummaryFragment summaries = openFromMenu(main, R.string.aluno_title_summary, SummaryFragment.class);
        RecyclerView list = binding(summaries).summaryList;

        // The current week, Monday to Sunday, newest lesson first: today's two lessons lead.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        DateTimeFormatter dayMonth = DateTimeFormatter.ofPattern("dd/MM");
        assertEquals(main.getString(R.string.time_range, dayMonth.format(monday), dayMonth.format(monday.plusDays(6))),
                binding(summaries).continueButton.getText().toString());
        AppTestSupport.waitUntil("this week's summaries", () -> list.getChildCount() > 0);
        // Only the first two rows are checked; they are today's lessons because the list runs
        // newest first.
        assertEquals(List.of("Lição 52", "Lição 64"), lessons(list).subList(0, 2));
        RowSummaryBinding first = ((SummaryAdapter.SummaryViewHolder) list.getChildViewHolder(list.getChildAt(0))).binding;
        assertTrue(texts(first.getRoot()).contains("Sumário: A célula animal e a célula vegetal."));
        // The first lesson's absence list holds a code and its label, while the second lesson's
        // list is empty.
        assertEquals(List.of("FP", "Falta de presença"), texts(first.absenceList));
        assertEquals(List.of(), texts(((SummaryAdapter.SummaryViewHolder) list.getChildViewHolder(list.getChildAt(1))).binding.absenceList));

        // A picked range of the last three days lists those days' lessons, newest first.
        pickRange(main, summaries, LocalDate.now().minusDays(2), LocalDate.now());
        assertEquals(main.getString(R.string.time_range, dayMonth.format(LocalDate.now().minusDays(2)),
                dayMonth.format(LocalDate.now())), binding(summaries).continueButton.getText().toString());
        // Waiting for exactly five rows lets the reload finish, since the previous week's rows
        // stay on screen until it does.
        AppTestSupport.waitUntil("the range's summaries", () -> lessons(list).size() == 5);
        assertEquals(List.of("Lição 52", "Lição 64", "Lição 61", "Lição 63", "Lição 40"), lessons(list));
    }

    @Test
    public void aRangeWithoutLessonsShowsTheEmptyStateAndAFailedLoadTheError() {
        MainActivity main = AppTestSupport.openMain().get();
        SummaryFragment summaries = openFromMenu(main, R.string.aluno_title_summary, SummaryFragment.class);
        RecyclerView list = binding(summaries).summaryList;
        AppTestSupport.waitUntil("this week's summaries", () -> list.getChildCount() > 0);

        // A range starting ten days ahead is expected to have no lessons, so the empty state
        // replaces the list.
        pickRange(main, summaries, LocalDate.now().plusDays(10), LocalDate.now().plusDays(12));
        String noResults = main.getString(R.string.state_no_results);
        AppTestSupport.waitUntil("the empty state", () -> texts(summaries.getView()).contains(noResults));
        assertEquals(View.GONE, list.getVisibility());

        // With the server stopped, the next range request fails and the screen shows the error
        // state with the list hidden.
        server.stop();
        pickRange(main, summaries, LocalDate.now().minusDays(2), LocalDate.now());
        String failed = main.getString(R.string.state_error);
        AppTestSupport.waitUntil("the error state", () -> texts(summaries.getView()).contains(failed));
        assertEquals(View.GONE, list.getVisibility());
    }
}
