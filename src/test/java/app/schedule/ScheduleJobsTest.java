/*
 * Robolectric tests for the meeting schedule opened from the menu sheet. They find, colour-check
 * and tap meeting slots through the week view's child rows, matched by exact text. The server's
 * seeded slots drive each case: booking today's free slot and cancelling it, how lessons, free
 * slots, school bookings and guardian bookings on other days are coloured and respond to taps, and
 * a cancel the server refuses for a past booking. The view helpers come from the diary test;
 * openSlot waits for the slot screen, pickDate confirms the title's date dialog, and
 * tapOpensNothing watches for one second that the screen does not change.
 */
package app.schedule;

import static app.renrelor.RenreLorJobsTest.openFromMenu;
import static app.renrelor.RenreLorJobsTest.rowWith;
import static app.renrelor.RenreLorJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.fenbevio.paae.AppTestSupport.screen;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alamkanak.weekview.WeekView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.manager.ConfigManager;
import app.ui.binding.ScheduleMeetingFragmentBinding;
import app.ui.schedule.meeting.MeetingSlotFragment;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ScheduleJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A slot's colour is read from its row background; a background that is not a ColorDrawable
     * makes the cast throw.
     */
    static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    /** Taps the week view's row whose text is text and waits for the meeting slot screen. */
    static MeetingSlotFragment openSlot(MainActivity main, WeekView week, String text) {
        // Matching is by exact TextView text, so "17h  " finds only a slot showing no subject, and
        // "17h  Matemática" finds a booked one.
        rowWith(week, text).performClick();
        AppTestSupport.waitUntil("the meeting slot screen", () -> screen(main) instanceof MeetingSlotFragment);
        return (MeetingSlotFragment) screen(main);
    }

    @Test
    public void booksAFreeSlotAndCancelsIt() {
        MainActivity main = AppTestSupport.openMain().get();
        ScheduleFragment schedule = openFromMenu(main, R.string.aluno_title_schedule, ScheduleFragment.class);
        // The week view's hours come from the school's schedulelimit answer.
        assertEquals("08:00", ConfigManager.getInstance().getScheduleTimeRange().getMinTime());
        assertEquals("18:00", ConfigManager.getInstance().getScheduleTimeRange().getMaxTime());

        // Today's free slot (seed slot 2, 17:00) is shown in the free colour and opens the booking form.
        AppTestSupport.waitUntil("today's free slot", () -> rowWith(schedule.binding.weekView, "17h  ") != null);
        assertEquals(main.getColor(R.color.meeting_available), background(rowWith(schedule.binding.weekView, "17h  ")));
        MeetingSlotFragment slot = openSlot(main, schedule.binding.weekView, "17h  ");
        // findBinding on the slot screen's root view returns the form's generated binding.
        ScheduleMeetingFragmentBinding form = (ScheduleMeetingFragmentBinding) DataBindingUtil.findBinding(slot.getView());
        form.titleInput.setText("Reunião de avaliação");
        form.descriptionInput.setText("Matemática");
        form.submitButton.performClick();
        String booked = main.getString(R.string.schedule_submit_success);
        // Success is detected by the success string appearing among the slot screen's shown texts.
        AppTestSupport.waitUntil("the booking's success", () -> texts(slot.getView()).contains(booked));

        // Back on the schedule the slot shows the booking (its subject, the booked colour).
        form.includedScreenState.actionButton.performClick();
        // The state view's action button leads back, and the schedule is read from the screen
        // again instead of reusing the earlier reference.
        AppTestSupport.waitUntil("the schedule", () -> screen(main) instanceof ScheduleFragment);
        ScheduleFragment again = (ScheduleFragment) screen(main);
        AppTestSupport.waitUntil("the booked slot", () -> rowWith(again.binding.weekView, "17h  Matemática") != null);
        View bookedRow = rowWith(again.binding.weekView, "17h  Matemática");
        // The booked slot shows its subject and the scheduled colour.
        assertEquals(main.getColor(R.color.meeting_scheduled), background(bookedRow));

        // The booked slot opens the cancel form; cancelling frees it on the server and in the view.
        MeetingSlotFragment cancel = openSlot(main, again.binding.weekView, "17h  Matemática");
        ScheduleMeetingFragmentBinding cancelForm = (ScheduleMeetingFragmentBinding) DataBindingUtil.findBinding(cancel.getView());
        // A booked slot's form labels its submit button with the cancel string.
        assertEquals(main.getString(R.string.schedule_cancel), cancelForm.submitButton.getText().toString());
        cancelForm.submitButton.performClick();
        String cancelled = main.getString(R.string.schedule_cancel_success);
        AppTestSupport.waitUntil("the cancel's success", () -> texts(cancel.getView()).contains(cancelled));
        cancelForm.includedScreenState.actionButton.performClick();
        AppTestSupport.waitUntil("the schedule", () -> screen(main) instanceof ScheduleFragment);
        ScheduleFragment last = (ScheduleFragment) screen(main);
        // The row showing only "17h  " again means the slot is free.
        AppTestSupport.waitUntil("the freed slot", () -> rowWith(last.binding.weekView, "17h  ") != null);
        assertEquals(main.getColor(R.color.meeting_available), background(rowWith(last.binding.weekView, "17h  ")));
    }

    /** The week view's rows whose text is text, in the order shown. */
    static List<View> rows(WeekView week, String text) {
        // Unlike rowWith, every match is kept in child order, so two 17h slots on one day can be
        // told apart.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < week.getChildCount(); i++) {
            if (texts(week.getChildAt(i)).contains(text)) {
                rows.add(week.getChildAt(i));
            }
        }
        return rows;
    }

    /** Taps row and checks for a while that no other screen opens. */
    static void tapOpensNothing(MainActivity main, View row) {
        // The reference screen is captured before the tap, so any change caused by it is caught.
        Fragment before = screen(main);
        row.performClick();
        // The looper is idled over and over for one second of wall-clock time, and the check fails
        // as soon as the screen changes, not only at the end.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(before, screen(main));
        }
    }

    /** Picks date in the dialog that a tap on the schedule's title opens. */
    static void pickDate(ScheduleFragment schedule, LocalDate date) {
        // Tapping the title text is what opens the date dialog.
        schedule.binding.titleText.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // java.time months run from 1 to 12 while the dialog's are zero-based.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after OK lets the date change be handled before the caller's waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachSlotShowsItsStateAndOnlyBookableOrCancelableOnesOpen() {
        MainActivity main = AppTestSupport.openMain().get();
        ScheduleFragment schedule = openFromMenu(main, R.string.aluno_title_schedule, ScheduleFragment.class);
        WeekView week = schedule.binding.weekView;
        AppTestSupport.waitUntil("today's free slot", () -> rowWith(week, "17h  ") != null);

        // The week's Monday, picked from the title's date dialog, lists Monday's lessons; a lesson opens nothing.
        pickDate(schedule, LocalDate.now().with(DayOfWeek.MONDAY));
        // with(DayOfWeek.MONDAY) gives the Monday of the current ISO week, which can be today.
        AppTestSupport.waitUntil("Monday's lessons", () -> rowWith(week, "08h  Matemática") != null);
        // subList(1, 6) skips the first text of the week view and compares the next five in the
        // order shown.
        assertEquals(List.of("08h  Matemática", "09h  Português", "10h  Inglês", "11h  Ciências Naturais",
                "14h  Educação Física"), texts(week).subList(1, 6));
        // Lessons use the primary colour.
        assertEquals(main.getColor(R.color.colorPrimary), background(rowWith(week, "08h  Matemática")));
        tapOpensNothing(main, rowWith(week, "08h  Matemática"));

        // Tomorrow (seed slots 3 and 4): a free slot and one booked by the school, which can't be cancelled.
        pickDate(schedule, LocalDate.now());
        // Going back to today first makes the nextWeekButton taps count from today.
        schedule.getView().findViewById(R.id.nextWeekButton).performClick();
        // Exactly two rows show only "17h  "; in child order the free one comes first and the
        // school's booking second.
        AppTestSupport.waitUntil("tomorrow's slots", () -> rows(week, "17h  ").size() == 2);
        List<View> slots = rows(week, "17h  ");
        assertEquals(main.getColor(R.color.meeting_available), background(slots.get(0)));
        assertEquals(main.getColor(R.color.meeting_not_cancelable), background(slots.get(1)));
        // The school's booking has its own colour, and a tap on it opens no form.
        tapOpensNothing(main, slots.get(1));

        // The day after (seed slot 5): the guardian's booking opens its cancel form with the booking's texts.
        schedule.getView().findViewById(R.id.nextWeekButton).performClick();
        AppTestSupport.waitUntil("the booking", () -> rowWith(week, "17h  Faltas") != null);
        // The guardian's booking uses the scheduled colour and shows its subject.
        assertEquals(main.getColor(R.color.meeting_scheduled), background(rowWith(week, "17h  Faltas")));
        MeetingSlotFragment booking = openSlot(main, week, "17h  Faltas");
        List<String> shown = texts(booking.getView());
        // The form shows the booking's observation through the schedule_obs format string.
        assertTrue(shown.contains(main.getString(R.string.schedule_obs, "Faltas a Português")));
        assertTrue(shown.contains(main.getString(R.string.schedule_cancel)));
    }

    @Test
    public void aCancelTheServerRefusesShowsTheErrorAndKeepsTheBooking() {
        MainActivity main = AppTestSupport.openMain().get();
        ScheduleFragment schedule = openFromMenu(main, R.string.aluno_title_schedule, ScheduleFragment.class);
        AppTestSupport.waitUntil("today's free slot", () -> rowWith(schedule.binding.weekView, "17h  ") != null);

        // Seed slot 1 is a booking three days ago: the server refuses to cancel a past meeting.
        pickDate(schedule, LocalDate.now().minusDays(3));
        // The past booking is identified by its subject text.
        AppTestSupport.waitUntil("the past booking", () -> rowWith(schedule.binding.weekView, "17h  Acompanhamento") != null);
        MeetingSlotFragment cancel = openSlot(main, schedule.binding.weekView, "17h  Acompanhamento");
        ScheduleMeetingFragmentBinding form = (ScheduleMeetingFragmentBinding) DataBindingUtil.findBinding(cancel.getView());
        // Submitting cancels a meeting in the past, which the server refuses.
        form.submitButton.performClick();
        String failed = main.getString(R.string.state_error);
        AppTestSupport.waitUntil("the error", () -> texts(cancel.getView()).contains(failed));
        // The error must appear and the success message must not.
        assertFalse(texts(cancel.getView()).contains(main.getString(R.string.schedule_cancel_success)));

        // The back press returns to a schedule screen, which is read again from the screen.
        main.onBackPressed();
        AppTestSupport.waitUntil("the schedule", () -> screen(main) instanceof ScheduleFragment);
        ScheduleFragment again = (ScheduleFragment) screen(main);
        // A week picked while the current week still loads is not requested.
        AppTestSupport.waitUntil("today's free slot", () -> rowWith(again.binding.weekView, "17h  ") != null);
        // Picking the past date only after today's slot is shown avoids a pick made while the week
        // still loads, which would not be requested.
        pickDate(again, LocalDate.now().minusDays(3));
        AppTestSupport.waitUntil("the booking kept", () -> rowWith(again.binding.weekView, "17h  Acompanhamento") != null);
        // The booked colour remains, so the refused cancel left the booking on the server.
        assertEquals(main.getColor(R.color.meeting_scheduled), background(rowWith(again.binding.weekView, "17h  Acompanhamento")));
    }
}
