/*
 * Screen for one meeting slot that shows its date range and the outcome of submitting or
 * cancelling it. newInstance packs the slot and a scheduled flag into the arguments. P reads them
 * into a MeetingSlotViewModel and picks the success text, and onCreateView binds the layout to
 * that model. Between c0 and d0, each result on resultSubject calls the listener's onFinish.
 */
package app.ui.schedule.meeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.ScheduleMeetingFragmentBinding;
import app.ui.base.BaseFragment;
import app.util.DateUtil;

import d.q.b0;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;

import k.l.AppUtils;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.schedule.MeetingSlot;

public class MeetingSlotFragment extends BaseFragment {

    public MeetingSlotViewModel viewModel;
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The slot must be non-null, because onCreateView reads its dates without a check.
     */
    public static MeetingSlotFragment newInstance(MeetingSlot meetingSlot, boolean scheduled) {
        Bundle args = new Bundle();
        args.putParcelable("meeting_slot", meetingSlot);
        args.putBoolean("is_scheduled", scheduled);
        MeetingSlotFragment fragment = new MeetingSlotFragment();
        fragment.o0(args);
        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        viewModel = new b0(this).a(MeetingSlotViewModel.class);
        Bundle arguments = this.getArguments();
        viewModel.meetingSlot = arguments == null ? null : arguments.getParcelable("meeting_slot");
        // false is the default passed in for a missing flag.
        boolean scheduled = AppUtils.getBoolean(this.getArguments(), "is_scheduled", false);
        viewModel.scheduled.f(scheduled);
        // A scheduled slot reports a cancellation and any other slot a submission; this replaces
        // the text the model's constructor chose.
        viewModel.message.f(App.context.getString(
                scheduled ? R.string.schedule_cancel_success : R.string.schedule_submit_success));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScheduleMeetingFragmentBinding binding = ScheduleMeetingFragmentBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.I(F());
        long initialMillis = DateUtil.parseIsoDateTime(viewModel.meetingSlot.getInitialDate());
        long endMillis = DateUtil.parseIsoDateTime(viewModel.meetingSlot.getEndDate());
        // The start is printed with its date as yyyy-MM-dd HH:mm, while the end goes through
        // DateUtil.formatTime.
        AppUtils.setTextFormatted(binding.hintText, R.string.date_range,
                new SimpleDateFormat("yyyy-MM-dd HH:mm", DateUtil.LOCALE_PT).format(new Date(initialMillis)), DateUtil.formatTime(endMillis));
        binding.includedScreenState.actionButton.setOnClickListener(view -> navigateBack());
        return binding.i;
    }

    public void onResultReceived(Boolean aBoolean) {
        // Needs an attached listener, since it is called without a null check.
        listener.onFinish();
    }

    @Override
    public void c0() {
        super.c0();
        // resultSubject is a PublishSubject, so results emitted while no subscription is active
        // are not delivered here.
        disposables.add(viewModel.resultSubject.subscribe(this::onResultReceived));
    }

    @Override
    public void d0() {
        // Clearing before super.d0 drops the subscription made in c0, so each c0 and d0 pair
        // leaves at most one subscription active.
        disposables.clear();
        super.d0();
    }

}
