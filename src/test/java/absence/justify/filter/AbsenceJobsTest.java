/*
 * Drives MainActivity's absences screen under Robolectric against a local SchoolServer, which is
 * started before each test and stopped after it. The static helpers open the screen from the menu,
 * switch tabs and wait for the page fragment, lay out and bind a RecyclerView row by hand, and
 * read the shown texts back as strings. The two tests compare those strings with the server's seed
 * data. Pickers and dialogs are driven through their own fragments: the date range through
 * MaterialDatePicker's selector, the filters through the dialog's chips. Other job tests import
 * these helpers.
 */
package absence.justify.filter;

import static app.homework.HomeworkJobsTest.openFromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.ui.binding.AbsenceRowBinding;
import app.ui.binding.RowAbsenceSummaryBinding;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/**
 * The absences screen (summary per subject, the lists, the filters). Also holds the
 * screen helpers of the absence and assessment job tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsenceJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Selects the tab of the absences screen and returns its page once it is resumed. */
    public static <T extends Fragment> T page(Fragment pager, int position) {
        // Selecting a tab is not immediate. The page fragment only shows up under the tag the
        // pager's fragment adapter gives it, "f" plus the position, so the wait polls until it
        // exists and is resumed.
        TabLayout tabs = pager.getView().findViewById(R.id.absence_tabs);
        tabs.getTabAt(position).select();
        AppTestSupport.waitUntil("the page " + position, () -> {
            Fragment page = pager.getChildFragmentManager().findFragmentByTag("f" + position);
            return page != null && page.isResumed();
        });
        // The unchecked cast takes the caller's type on trust; asking for page 1 as an
        // AbsenceSummaryFragment fails with a ClassCastException at the caller's assignment.
        return (T) pager.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /** The row view at this adapter position, laid out and bound. */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition first brings the wanted row among the laid-out children; without that,
        // findViewHolderForAdapterPosition returns null for a row off screen.
        list.scrollToPosition(position);
        // Nothing draws under Robolectric, so the list is measured by hand at 1080 wide and at
        // most 4000 tall, then laid out to that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View view = list.findViewHolderForAdapterPosition(position).itemView;
        // Data-bound rows apply their values on the next frame; executePendingBindings makes their
        // texts current before they are read. Rows without a binding are returned as they are.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding != null) {
            binding.executePendingBindings();
        }
        return view;
    }

    /** The first RecyclerView in the view tree. */
    public static RecyclerView recycler(View view) {
        // Searches depth-first, children in index order; returns null when the tree has no
        // RecyclerView.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown in the view and its visible children. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An INVISIBLE or GONE view hides everything inside it, so its whole subtree adds nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are dropped, so a blank label never appears as an empty string in the
        // expected lists.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Each row of an absence list as "subject: state", in the order shown. */
    public static List<String> rows(AbsenceListFragment list) {
        // Reading before the load ends would see an empty or stale adapter. The wait ends on any
        // status other than RUNNING, including a failed load.
        AppTestSupport.waitUntil("the absences", () -> list.viewModel.state.d() != null
                && list.viewModel.state.d().status != app.ui.LoadResult.Status.RUNNING);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            AbsenceRowBinding binding = DataBindingUtil.getBinding(row(list.binding.itemList, i));
            // A row reads, for example, "Matemática: " followed by the not-justified label.
            rows.add(binding.subjectText.getText() + ": " + binding.statusText.getText());
        }
        return rows;
    }

    /** The absences screen of the seed's first student, opened from the menu. */
    public static Fragment openAbsences(MainActivity main) {
        // Menu entry 2 opens the absences screen; the assertion stops the test at once if some
        // other fragment opens.
        Fragment pager = openFromMenu(main, 2);
        assertTrue(pager instanceof AbsencePagerFragment);
        return pager;
    }

    @Test
    public void showsTheSummaryPerSubjectAndTheLists() {
        MainActivity main = AppTestSupport.openMain().get();
        Fragment pager = openAbsences(main);
        String justified = main.getString(R.string.absence_justified);
        String notJustified = main.getString(R.string.absence_not_justified);

        AbsenceSummaryFragment summary = page(pager, 0);
        // Waits for all five subjects of the seed before any row is read.
        AppTestSupport.waitUntil("the summary", () -> summary.adapter.getItemCount() == 5);
        RecyclerView summaryList = recycler(summary.getView());
        View math = row(summaryList, 0);
        // Matemática's row reads the name, then 1 justified, then 1 not justified. That makes 2
        // absences, and the progress bar's 2 of 18 is 11.1 percent, kept as 11.
        assertEquals(Arrays.asList("Matemática", main.getString(R.string.absence_summary_justified, "1"),
                main.getString(R.string.absence_summary_not_justified, "1")), texts(math));
        // 2 of at most 18 absences
        assertEquals(11, ((RowAbsenceSummaryBinding) DataBindingUtil.getBinding(math)).progressBar.getProgress());
        assertEquals(Arrays.asList("Português", main.getString(R.string.absence_summary_justified, "0"),
                main.getString(R.string.absence_summary_not_justified, "2")), texts(row(summaryList, 1)));

        // still to justify: unjustified and justifiable only, newest first
        AbsenceListFragment toJustify = page(pager, 1);
        // The full list has five not-justified absences. Only four appear here: Educação Física's
        // is left out, and it is the one row of the full list that shows no justify button.
        assertEquals(Arrays.asList("Ciências Naturais: " + notJustified, "Português: " + notJustified,
                "Matemática: " + notJustified, "Português: " + notJustified), rows(toJustify));

        AbsenceListFragment all = page(pager, 2);
        assertEquals(Arrays.asList("Ciências Naturais: " + notJustified, "Português: " + notJustified,
                "Matemática: " + notJustified, "Inglês: " + justified, "Educação Física: " + notJustified,
                "Matemática: " + justified, "Português: " + notJustified), rows(all));
        // Row 3 is the justified English absence: it shows its reason, Doença, and no justify
        // button.
        List<String> english = texts(row(all.binding.itemList, 3));
        assertTrue(english.toString(), english.contains(main.getString(R.string.absence_reason, "Doença")));
        assertFalse(english.contains(main.getString(R.string.absence_justify)));
        assertTrue(texts(row(all.binding.itemList, 0)).contains(main.getString(R.string.absence_justify)));
        // the material absence cannot be justified: no button
        assertFalse(texts(row(all.binding.itemList, 4)).contains(main.getString(R.string.absence_justify)));

        // a tap on a subject of the summary lists that subject's absences
        page(pager, 0);
        // summaryList is the view found before the tab switch, so this relies on the summary page
        // keeping the same list view.
        row(summaryList, 0).performClick();
        AppTestSupport.waitUntil("the subject's absences",
                () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AbsenceListFragment);
        AbsenceListFragment subject = (AbsenceListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Only Matemática's two absences, in the same newest-first order as the full list.
        assertEquals(Arrays.asList("Matemática: " + notJustified, "Matemática: " + justified), rows(subject));
    }

    @Test
    public void filtersByDateRangeJustifiedStateAndReason() throws Exception {
        ActivityController<MainActivity> app = AppTestSupport.openMain();
        MainActivity main = app.get();
        Fragment pager = openAbsences(main);
        String justified = main.getString(R.string.absence_justified);
        String notJustified = main.getString(R.string.absence_not_justified);
        // The filter dialog's reason chips come from AbsenceReasonCache, so all four reasons must
        // be loaded before the dialog opens.
        AppTestSupport.waitUntil("the absence reasons", () -> AbsenceReasonCache.getInstance().getReasons().size() == 4);
        AbsenceListFragment all = page(pager, 2);
        // The stop and restart below must leave this same fragment object working; every later
        // assertion reads from all.
        assertEquals(7, rows(all).size());
        // the app goes to the background and comes back with the same views
        app.pause().stop().restart().start().resume();

        // from 10 to 3 days ago: both days count whole
        pickDates(all, LocalDate.now().minusDays(10), LocalDate.now().minusDays(3));
        // Three of the seven absences fall between 10 and 3 days ago; the selectedIds check names
        // them as 3, 4 and 5.
        AppTestSupport.waitUntil("the absences of those days", () -> all.adapter.getItemCount() == 3);
        assertEquals(Arrays.asList("Inglês: " + justified, "Educação Física: " + notJustified, "Matemática: " + justified), rows(all));
        // every absence shown is selected after a filter pass
        assertEquals(new HashSet<>(Arrays.asList(3L, 4L, 5L)), all.adapter.selectedIds);

        // not justified only
        AbsenceFilterFragment filter = openFilter(all);
        // Tapping the justified chip turns that state off. Only the not-justified absence within
        // the picked dates is left: one row.
        chip(filter.binding.chipGroup, justified).performClick();
        filter.binding.applyButton.performClick();
        AppTestSupport.waitUntil("the unjustified absences", () -> all.adapter.getItemCount() == 1);
        assertEquals(Arrays.asList("Educação Física: " + notJustified), rows(all));

        // justified only, without the reason Doença
        filter = openFilter(all);
        // A reopened dialog starts from the last choice applied, so justified is still off here.
        assertEquals("no reasons while justified absences are off", View.GONE, filter.binding.list.getVisibility());
        // Each tap toggles one chip: justified goes back on and not-justified goes off.
        chip(filter.binding.chipGroup, justified).performClick();
        chip(filter.binding.chipGroup, notJustified).performClick();
        RecyclerView reasons = filter.binding.list;
        for (int i = 0; i < filter.reasonsAdapter.getItemCount(); i++) {
            // Each reason row holds its chip as its first child. Tapping Doença's chip drops the
            // justified absences with that reason.
            Chip reason = (Chip) ((ViewGroup) row(reasons, i)).getChildAt(0);
            if (reason.getText().toString().equals("Doença")) {
                reason.performClick();
            }
        }
        filter.binding.applyButton.performClick();
        // Both conditions are needed: a single row, and it is absence 5 (Matemática) rather than
        // the English absence, whose reason is Doença.
        AppTestSupport.waitUntil("the absences justified for other reasons", () -> all.adapter.getItemCount() == 1
                && all.adapter.items.get(0).getId() == 5);
        assertEquals(Arrays.asList("Matemática: " + justified), rows(all));
    }

    /** Picks the days in the list's date range picker and confirms. */
    static void pickDates(AbsenceListFragment list, LocalDate first, LocalDate last) throws Exception {
        // firstButton opens the range picker as a fragment of the list's parent manager; the wait
        // also covers the creation of its dialog.
        list.binding.firstButton.performClick();
        AppTestSupport.waitUntil("the date picker", () -> picker(list) != null && picker(list).getDialog() != null);
        MaterialDatePicker<Pair<Long, Long>> picker = picker(list);
        // stands for the two taps on the calendar's days
        Field field = MaterialDatePicker.class.getDeclaredField("dateSelector");
        // dateSelector is a private field of MaterialDatePicker and is read by reflection, so a
        // renamed field in the library fails here with NoSuchFieldException. The selection is
        // stored as UTC midnights in epoch milliseconds: 10 days ago and 3 days ago become two
        // midnights 7 days apart.
        field.setAccessible(true);
        ((DateSelector<Pair<Long, Long>>) field.get(picker)).setSelection(new Pair<>(
                first.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(), last.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()));
        // The confirm button passes the selection to the picker's listeners, as a tap on it would.
        picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
    }

    static MaterialDatePicker<Pair<Long, Long>> picker(AbsenceListFragment list) {
        // Returns the first MaterialDatePicker attached to the list's parent manager, or null
        // while none is attached.
        for (Fragment fragment : list.getParentFragmentManager().getFragments()) {
            if (fragment instanceof MaterialDatePicker) {
                return (MaterialDatePicker<Pair<Long, Long>>) fragment;
            }
        }
        return null;
    }

    static AbsenceFilterFragment openFilter(AbsenceListFragment list) {
        // A dialog from an earlier call may still be going away. Opening a new one first could
        // leave two fragments under the same tag, and findFragmentByTag could return the old one.
        AppTestSupport.waitUntil("no filter dialog", () -> list.getParentFragmentManager().findFragmentByTag("FilterAbsenceDialogFragment") == null);
        list.binding.secondButton.performClick();
        // The fragment is added before its view exists, and callers use its binding right away, so
        // the wait also needs the view.
        AppTestSupport.waitUntil("the filter dialog", () -> {
            Fragment filter = list.getParentFragmentManager().findFragmentByTag("FilterAbsenceDialogFragment");
            return filter != null && filter.getView() != null;
        });
        return (AbsenceFilterFragment) list.getParentFragmentManager().findFragmentByTag("FilterAbsenceDialogFragment");
    }

    static View chip(ViewGroup group, String text) {
        // Chips are matched by their exact text, and every child is cast to TextView, as Chip is.
        // A missing chip fails the test and names the text.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + text);
    }
}
