/*
 * Turns fetched schedules and meeting slots into ScheduleEvent lists, keeps the latest slots so a
 * tapped event can be matched back to its slot, and holds the flags the fragment uses to avoid
 * repeated or overlapping week requests. Loading status passes through state: IDLE at creation,
 * LOADING when a request subscribes, then IDLE with published events or an error.
 */
package app.schedule;

import android.text.TextUtils;

import d.q.r;

import io.reactivex.MaybeEmitter;
import io.reactivex.disposables.Disposable;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.schedule.MeetingSlot;
import pt.fenbevio.paae.data.model.schedule.Schedule;
import timber.log.Timber;
import androidx.core.content.ContextCompat;

public class ScheduleViewModel extends BaseViewModel {

    /**
     * Start date string of the last week requested; empty matches no date, so the next week is
     * fetched.
     */
    public String lastRequestedStartDate = "";
    public Calendar firstVisibleDate;

    /**
     * True while a week request is in flight; the fragment sets it by compareAndSet and
     * clearRequestingFlag resets it.
     */
    public AtomicBoolean isRequesting = new AtomicBoolean(false);

    public final r<List<ScheduleEvent>> events = new r<>();

    /**
     * Slots from the latest mapToEvents call, read by resolveEventClick on the io scheduler.
     */
    public List<MeetingSlot> meetingSlots = Collections.synchronizedList(new ArrayList<>());

    public ScheduleViewModel() {
        this.state.j(LoadResult.IDLE);
    }

    @Override
    public void loadData() {
    }

    /**
     * Runs when the week request subscribes.
     */
    public void showLoading(final Disposable disp) {
        state.j(LoadResult.LOADING);
    }

    public void clearRequestingFlag() {
        isRequesting.set(false);
    }

    public void publishEvents(final List<ScheduleEvent> allEvents) {
        events.j(allEvents);
        state.j(LoadResult.IDLE);
    }

    public void handleLoadError(final Throwable throwable) {
        state.j(LoadResult.error(throwable));
    }

    /**
     * Schedules come first, all in the primary color, then meeting slots; the slot list also
     * replaces meetingSlots, so taps resolve against the latest week.
     */
    public List<ScheduleEvent> mapToEvents(final List<Schedule> schedules, final List<MeetingSlot> newMeetingSlots) {
        var newEvents = new ArrayList<ScheduleEvent>();
        Timber.tag("ScheduleViewModel").d("mapSchedules() called with: schedules = [" + schedules + "]");
        int color = ContextCompat.getColor(App.instance, R.color.colorPrimary);
        newEvents.addAll(StreamSupport.stream(schedules).map(s -> scheduleToEvent(color, s)).collect(Collectors.toList()));

        Timber.tag("ScheduleViewModel").d("mapMeetings() called with: meetingSlots = [" + newMeetingSlots + "]");
        meetingSlots = newMeetingSlots;
        newEvents.addAll(StreamSupport.stream(newMeetingSlots).map(this::meetingToEvent).collect(Collectors.toList()));

        return newEvents;
    }

    public void resolveEventClick(final ScheduleEvent event, final MaybeEmitter<MeetingSlot> emitter) {
        if (event.isMeeting) {
            var eventId = event.eventId;
            if (!TextUtils.isEmpty(eventId)) {
                var mOpt = StreamSupport.stream(meetingSlots)
                        .filter(x -> eventId.equals(String.valueOf(x.getId())))
                        .findFirst();
                if (mOpt.isPresent()) {
                    var meeting = mOpt.get();
                    // A slot is offered when it is unmarked or marked with a schedule id; a marked
                    // slot without one completes empty and cannot be opened.
                    if ((!meeting.isMeetingMark() || !TextUtils.isEmpty(meeting.getIdSchedule()))) {
                        emitter.onSuccess(mOpt.get());
                    } else {
                        emitter.onComplete();
                    }
                    return;
                }
            }
        }
        emitter.onComplete(); // not a meeting or not found
    }

    public static ScheduleEvent scheduleToEvent(final int color, final Schedule data) {
        var startTime = DateUtil.parseCalendar(data.getInitialDate());
        var endTime = DateUtil.parseCalendar(data.getEndDate());
        // A schedule is never a meeting, so tapping it completes empty; its id is passed as is,
        // and toWeekViewEvent needs it to be numeric.
        return new ScheduleEvent(data.getId(), data.getTitle(), startTime, endTime, "", color, false, false, false);
    }

    public ScheduleEvent meetingToEvent(final MeetingSlot data) {
        var startTime = DateUtil.parseCalendar(data.getInitialDate());
        var endTime = DateUtil.parseCalendar(data.getEndDate());
        // Unmarked slots get meeting_available, marked ones with a schedule id meeting_scheduled,
        // and marked ones without it meeting_not_cancelable.
        var color = (!data.isMeetingMark())
                ? ContextCompat.getColor(App.instance, R.color.meeting_available)
                : (TextUtils.isEmpty(data.getIdSchedule()))
                ? ContextCompat.getColor(App.instance, R.color.meeting_not_cancelable)
                : ContextCompat.getColor(App.instance, R.color.meeting_scheduled);
        // The numeric slot id becomes a string here, and resolveEventClick matches it back the
        // same way.
        return new ScheduleEvent(String.valueOf(data.getId()), data.getSubject(), startTime, endTime, "", color, false, false, true);
    }
}
