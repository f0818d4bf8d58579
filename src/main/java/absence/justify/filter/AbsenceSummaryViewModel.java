package absence.justify.filter;

import d.q.r;

import h.b.q.a.a;
import h.b.r.b;

import java.util.List;

import app.manager.ConfigManager;
import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.absence.AbsenceSummary;

public class AbsenceSummaryViewModel extends BaseViewModel {

    public final r<List<AbsenceSummary>> summaries = new r<>();

    /**
     * Loads the summaries of the selected student. List state is posted before the summaries are
     * published, and a failure is reported through state instead.
     */
    @Override
    public void loadData() {
        String studentId = ConfigManager.getInstance().getSelectedStudentId();
        PaaeRepository repository = PaaeRepository.getInstance();
        b disposable = h.b.l_2.<List<AbsenceSummary>>b(emitter -> repository.fetchRecord(studentId, emitter))
                .c(subscription -> state.j(LoadResult.running))
                .i(h.b.v.a.c)
                .e(a.a())
                .g(summaries1 -> {
                    postListState(summaries1);
                    AbsenceSummaryViewModel.this.summaries.j(summaries1);
                }, throwable -> state.j(LoadResult.fromThrowable(throwable)));
        disposables.c(disposable);
    }
}
