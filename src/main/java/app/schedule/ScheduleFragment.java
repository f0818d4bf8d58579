/*
 * Shows the schedule in a one-day week view and loads it a week at a time. Each range change
 * stores a copy of the first visible date in the view model, moves that date back to its Monday,
 * and fetches schedules and meeting slots for Monday to Sunday unless that week was the last one
 * requested or a request is still running. Both fetches are zipped into ScheduleEvent lists by the
 * view model and handed to its publishEvents. Tapping a meeting event resolves its slot in the
 * view model and opens MeetingSlotFragment, while the header buttons and date picker move the view
 * to another date.
 */
package app.schedule;

import android.app.DatePickerDialog;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alamkanak.weekview.OnRangeChangeListener;

import d.q.b0;

import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.manager.ConfigManager;
import app.data.action.PaaeRepository;
import app.ui.binding.ScheduleFragmentBinding;
import app.ui.schedule.meeting.MeetingSlotFragment;
import app.ui.base.BaseFragment;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.schedule.MeetingSlot;
import pt.fenbevio.paae.data.model.schedule.Schedule;
import timber.log.Timber;

public class ScheduleFragment extends BaseFragment implements OnRangeChangeListener {

    public ScheduleFragmentBinding binding;

    public ScheduleViewModel viewModel;
    /**
     * Holds click lookups only; it is created in c0 and cleared in d0, so onEventClick needs c0 to
     * have run. Week requests go into the view model's own disposables.
     */
    public CompositeDisposable disposables;

    public ScheduleFragment() {
    }

    @Override
    public void a0() {
        Timber.tag("ScheduleFragment").d("onResume() called");
        super.a0();

        showMessage(R.string.aluno_title_schedule);
        notifyRootOpen();
    }

    @Override
    public void c0() {
        Timber.tag("ScheduleFragment").d("onStart() called");
        super.c0();

        this.disposables = new CompositeDisposable();
    }

    @Override
    public void d0() {
        Timber.tag("ScheduleFragment").d("onStop() called");
        this.disposables.clear();

        super.d0();
    }

    @Override
    public View R(LayoutInflater inflater,
                          ViewGroup container,
                          Bundle savedInstanceState) {

        binding = ScheduleFragmentBinding.inflate(inflater, container, false);
        binding.I(this);
        binding.setState(viewModel);

        var wv = binding.weekView;
        // A new view (also the one shown again after a booking or a cancel) loads its week afresh.
        viewModel.lastRequestedStartDate = "";

        wv.setOnRangeChangeListener(this);
        wv.setOnEventClickListener(this::onEventClick);

        var scheduleCurrRange = ConfigManager.getInstance().getScheduleTimeRange();

        // Visible hours come from the configured schedule range; 8 and 18 are used when none is
        // configured and are also passed to parseHour as its second argument.
        int minH = (scheduleCurrRange != null) ? DateUtil.parseHour(scheduleCurrRange.getMinTime(), 8) : 8;
        int maxH = (scheduleCurrRange != null) ? DateUtil.parseHour(scheduleCurrRange.getMaxTime(), 18) : 18;
        wv.setMinHour(minH);
        wv.setMaxHour(maxH);
        // One day is visible but fetches cover a whole week, so moving within a week yields the
        // same Monday and is skipped by the lastRequestedStartDate check.
        wv.setNumberOfVisibleDays(1);

        wv.setDateTimeInterpreter(new ScheduleDateInterpreter());

        // Header navigation buttons and date picker.
        binding.nextButton.setOnClickListener(v -> this.navigateByWeeks(-1));
        binding.previousButton.setOnClickListener(v -> this.navigateByWeeks(+1));
        binding.titleText.setOnClickListener(this::showDatePicker);

        var lifecycleOwner = F();
        viewModel.events.f(lifecycleOwner, this::updateWeekView);
        viewModel.start();

        return binding.i;
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        // viewModel is created here and read throughout R, so R depends on this having run first.
        this.viewModel = new b0(this).a(ScheduleViewModel.class);
    }

    /**
     * Looks up the tapped event's slot through resolveEventClick, which completes empty for
     * non-meetings, unknown ids and marked slots without a schedule id; a found slot opens
     * MeetingSlotFragment in the container.
     */
    public final void onEventClick(final ScheduleEvent event, final RectF eventRect) {
        Timber.tag("ScheduleFragment").d("onEventClick() called with: event = [" + event + "], rectF = [" + eventRect + "]");

        MaybeOnSubscribe<MeetingSlot> onSubscribe = emitter -> viewModel.resolveEventClick(event, emitter);
        // Resolve on the io scheduler, deliver on the main thread.
        Maybe<MeetingSlot> clickResult = Maybe.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable observer = clickResult.subscribe(
                item -> {
                    // The flag is true when the slot carries a schedule id, the same case
                    // meetingToEvent colors as meeting_scheduled.
                    var frag = MeetingSlotFragment.newInstance(item, !TextUtils.isEmpty(item.getIdSchedule()));
                    replaceFragmentInContainer(frag, "ScheduleMeetingFragment");
                },
                error -> Timber.tag("ScheduleFragment").e(error, "onEventClick() error!"),
                () -> Timber.tag("ScheduleFragment").d("onEventClick() item not clickable / not found"));
        // Tracked so clearing disposables in d0 drops a lookup whose result has not arrived.
        disposables.add(observer);
    }

    @Override
    public void onRangeChanged(final Calendar firstVisibleDate, final Calendar lastVisibleDate) {
        var formattedFirstDay = DateUtil.formatCalendarDate(firstVisibleDate);
        var formattedLastDay = DateUtil.formatDateObject(lastVisibleDate.getTime());

        Timber.tag("ScheduleFragment").d("onRangeChanged() called with: firstVisibleDate = [" + formattedFirstDay + "], lastVisibleDate = [" + formattedLastDay + "]");

        Timber.tag("ScheduleViewModel").d("setFirstVisibleDate() called with: firstVisibleDate = [" + DateUtil.formatDateTime(firstVisibleDate) + "]");
        // A copy is stored because firstVisibleDate is moved back to Monday below; the view model
        // keeps the exact day, which showDatePicker opens on.
        var visibleDate = Calendar.getInstance();
        visibleDate.setTime(firstVisibleDate.getTime());
        viewModel.firstVisibleDate = visibleDate;

        Timber.tag("ScheduleViewModel").d("onRangeChanged() called with: firstVisibleDate = [" + DateUtil.formatDateObject(firstVisibleDate.getTime()) + "], lastVisibleDate = [" + DateUtil.formatDateObject(lastVisibleDate.getTime()) + "]");
        Calendar.getInstance().setTime(firstVisibleDate.getTime());
        // Step back to the Monday of the visible week.
        if (firstVisibleDate.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            // Calendar numbers Sunday 1 and Monday 2, so a Sunday first steps back to Saturday (7)
            // and the next loop walks down to Monday; Thursday (5) takes three steps.
            while (firstVisibleDate.get(Calendar.DAY_OF_WEEK) < Calendar.MONDAY) {
                firstVisibleDate.add(Calendar.DAY_OF_MONTH, -1);
            }
            while (firstVisibleDate.get(Calendar.DAY_OF_WEEK) > Calendar.MONDAY) {
                firstVisibleDate.add(Calendar.DAY_OF_MONTH, -1);
            }
        }
        Timber.tag("ScheduleViewModel").d("onRangeChanged() 1st day week = [" + DateUtil.formatDateObject(firstVisibleDate.getTime()) + "],");

        if (firstVisibleDate.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            var weekStart = firstVisibleDate.getTime();
            var startDate = DateUtil.formatDateObject(weekStart);
            Timber.tag("ScheduleViewModel").d("doRequest() called with: startDate = [" + startDate + "]");
            // Equal start strings mean this week was already requested, so nothing is fetched.
            if (startDate.equals(viewModel.lastRequestedStartDate)) {
                Timber.tag("ScheduleViewModel").d("doRequest() called with: startDate = [" + weekStart + "], CANCELLED!");
            } else {
                // Only one fetch runs at a time: while one is in flight this change is dropped
                // without recording startDate, so a later range change for the same week can still
                // fetch it.
                if (viewModel.isRequesting.compareAndSet(false, true)) {
                    viewModel.lastRequestedStartDate = startDate;
                    // Sunday is six days on: a week starting Monday 3 ends Sunday 9.
                    var weekEnd = Calendar.getInstance();
                    weekEnd.setTime(weekStart);
                    weekEnd.add(Calendar.DAY_OF_MONTH, 6);
                    var endDate = DateUtil.formatDateObject(weekEnd.getTime());
                    Timber.tag("ScheduleViewModel").d("requestScheduleAndMeetingSlots() called with: start = [" + startDate + "], end = [" + endDate + "]");

                    var scheduleRepository = PaaeRepository.getInstance();
                    Single<List<Schedule>> schedules = Single.<List<Schedule>>create(emitter -> scheduleRepository.fetchSchedule(startDate, endDate, emitter)).subscribeOn(Schedulers.io());
                    var meetingRepository = PaaeRepository.getInstance();
                    Single<List<MeetingSlot>> meetingSlots = Single.<List<MeetingSlot>>create(emitter -> meetingRepository.fetchMeetingSlots(startDate, endDate, emitter)).subscribeOn(Schedulers.io());

                    // A failed request falls back to an empty list.
                    Single<List> events = Single.zip(
                            schedules.onErrorReturnItem(new ArrayList<>()),
                            meetingSlots.onErrorReturnItem(new ArrayList<>()),
                            (scheduleList, slotList) -> viewModel.mapToEvents((List) scheduleList, (List) slotList))
                            .doOnSubscribe(viewModel::showLoading);
                    // doFinally runs on success, error or dispose, so isRequesting is cleared in
                    // each case and later weeks are not blocked.
                    Action onFinally = () -> viewModel.clearRequestingFlag();
                    // Added to the view model's disposables rather than the fragment's, so
                    // clearing the fragment's set does not cancel a week load; results reach
                    // publishEvents and errors handleLoadError on the main thread.
                    viewModel.disposables.add(events.doFinally(onFinally)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(viewModel::publishEvents, viewModel::handleLoadError));
                }
            }
        }

        // These strings were formatted before firstVisibleDate was moved, so the header shows the
        // visible range, not the fetched week.
        updateDateHeader(formattedFirstDay, formattedLastDay);
    }

    /**
     * When both strings match, as with one visible day, the header shows the long Portuguese date;
     * otherwise both fill the date_infos string.
     */
    public final void updateDateHeader(final String formattedFirstDay, final String formattedLastDay) {
        Timber.tag("ScheduleFragment").d("updateDateHeader() called with: formattedFirstDay = [" + formattedFirstDay + "], formattedLastDay = [" + formattedLastDay + "]");
        if (formattedFirstDay.equals(formattedLastDay)) {
            var time = DateUtil.parseDate(formattedFirstDay);
            var sdf = new SimpleDateFormat("EEE, d 'de' MMMM 'de' yyyy", DateUtil.LOCALE_PT);
            var title = sdf.format(time);
            binding.titleText.setText(title);
        } else {
            var text = E(R.string.date_infos, formattedFirstDay, formattedLastDay);
            binding.titleText.setText(text);
        }
    }

    /**
     * Hands the whole combined list of schedule and slot events to the view.
     */
    public final void updateWeekView(final List<ScheduleEvent> events) {
        Timber.tag("ScheduleFragment").d("updateWeekView() called with: events = [" + events + "]");

        var weekView = binding.weekView;
        weekView.submit(events);
    }

    /**
     * Moves the view amount days from its last visible date, working on a copy so that calendar is
     * not changed, and sets the header at once for that single day.
     */
    public final void navigateByWeeks(final int amount) {
        var currCal = binding.weekView.getLastVisibleDate();
        Timber.tag("ScheduleFragment").d("handleHeaderNavigation() called with: calendar = [" + DateUtil.formatDateTime(currCal) + "], amount = [" + amount + "]");

        var newCal = Calendar.getInstance();
        newCal.setTime(currCal.getTime());
        newCal.add(Calendar.DAY_OF_MONTH, amount);

        binding.weekView.goToDate(newCal);

        var date = DateUtil.formatDateObject(newCal.getTime());
        updateDateHeader(date, date);
    }

    /**
     * Opens a date picker at viewModel.firstVisibleDate, which is only set in onRangeChanged, so
     * the view must have reported a range first.
     */
    public void showDatePicker(final View v) {
        var cal = viewModel.firstVisibleDate;

        Timber.tag("ScheduleFragment").d("showDatePicker() called date = %s", DateUtil.formatDateTime(cal));

        var day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar and DatePickerDialog both count months from 0, so month passes through
        // unchanged.
        var month = cal.get(Calendar.MONTH);
        var year = cal.get(Calendar.YEAR);

        var context = r();
        var dateSetListener = (DatePickerDialog.OnDateSetListener) (view, yr, mon, dom) -> {
            Timber.tag("ScheduleFragment").d("showDatePicker()  OnDateSetListener called:  year = [" + yr + "]  monthOfYear = [" + mon + "]   dayOfMonth = [" + dom + "]");

            var calendar = Calendar.getInstance();
            // Only year, month and day are set; the time of day stays at the current time.
            calendar.set(yr, mon, dom);
            binding.weekView.goToDate(calendar);
        };

        var picker = new DatePickerDialog(context, dateSetListener, year, month, day);
        picker.show();
    }
}
