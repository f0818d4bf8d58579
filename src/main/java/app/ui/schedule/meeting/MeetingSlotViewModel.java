/*
 * Holds the meeting-slot screen's state: the slot, text and visibility fields for the layout
 * binding, a load state, and resultSubject, which the fragment listens to. The submit and cancel
 * callbacks give the load state LOADING on subscribe and SUCCESS on a result. loadData does
 * nothing.
 */
package app.ui.schedule.meeting;

import d.k.m_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.schedule.MeetingSlot;

public class MeetingSlotViewModel extends BaseViewModel {
    public final m_2<String> message = new m_2<>();
    public final m_2<String> errorMessage = new m_2<>();
    public final m_2<String> infoMessage = new m_2<>();
    public final m_2<Boolean> submitButtonVisible = new m_2<>(true);
    public final m_2<Boolean> scheduled = new m_2<>(true);

    public PublishSubject<Boolean> resultSubject = PublishSubject.create();
    public MeetingSlot meetingSlot;
    // The load state under the names this class and the meeting layout's binding use.
    public final d.q.r<LoadResult> loadResult = state;
    public final d.q.r<LoadResult> status = state;

    public MeetingSlotViewModel() {
        message.f(App.context.getString(R.string.schedule_submit_success));
        // The screen starts as LOADED, with the submit text as message until the fragment picks
        // one.
        loadResult.j(LoadResult.LOADED);
    }

    @Override
    public void loadData() {

    }

    public void onSubmitSubscribed(Disposable disposable) {
        loadResult.j(LoadResult.LOADING);
    }

    public void onSubmitResult(Boolean aBoolean) {
        loadResult.j(LoadResult.SUCCESS);
    }

    public void onCancelSubscribed(Disposable disposable) {
        loadResult.j(LoadResult.LOADING);
    }

    public void onCancelResult(Boolean aBoolean) {
        loadResult.j(LoadResult.SUCCESS);
    }
}
