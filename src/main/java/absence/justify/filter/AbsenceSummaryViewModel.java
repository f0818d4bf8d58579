/*
 * Fetches the selected student's absence summaries on an io thread and posts them to summaries on
 * the main thread. The load state is set to running on subscribe and to an error result on
 * failure. The subscription goes into the inherited disposables container.
 */
package absence.justify.filter;

import d.q.r;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.manager.ConfigManager;
import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.absence.AbsenceSummary;

public class AbsenceSummaryViewModel extends BaseViewModel {

    public final r<List<AbsenceSummary>> summaries = new r<>();

    @Override
    public void loadData() {
        String studentId = ConfigManager.getInstance().getSelectedStudentId();
        PaaeRepository repository = PaaeRepository.getInstance();
        Disposable disposable = Single.<List<AbsenceSummary>>create(emitter -> repository.fetchAbsenceSummary(studentId, emitter))
                .doOnSubscribe(subscription -> state.j(LoadResult.running))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(summaries1 -> {
                    // postListState runs before the list is posted, so the state and the summaries
                    // update together on the main thread.
                    postListState(summaries1);
                    AbsenceSummaryViewModel.this.summaries.j(summaries1);
                }, throwable -> state.j(LoadResult.fromThrowable(throwable)));
        disposables.add(disposable);
    }

    /**
     * Loads again each time the summary's view is made, so counts changed by a justification show
     * on return.
     */
    @Override
    public void start() {
        started.set(false);
        super.start();
    }
}
