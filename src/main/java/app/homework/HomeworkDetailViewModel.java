package app.homework;

import d.q.r;

import h.b.l_2;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.homework.Homework;

public class HomeworkDetailViewModel extends BaseViewModel {

    public String homeworkId;
    public r<Homework> homework = new r<>();

    @Override
    public void loadData() {
        PaaeRepository repository = PaaeRepository.getInstance();
        // homeworkId is copied now, so a later change to the field does not affect this load.
        String id = homeworkId;
        disposables.c(l_2
                .b(emitter -> repository
                        .fetchUserData(id, emitter))
                .c(disposable -> state.j(LoadResult.running))
                .i(h.b.v.a.c)
                .e(h.b.q.a.a.a())
                .g(
                        this::onHomeworkLoaded,
                        error -> state.j(LoadResult.fromThrowable(error))
                )
        );
    }

    public final void onHomeworkLoaded(Homework homework) {
        // homework is set before the success state, because showHomework reads it when success
        // arrives.
        this.homework.j(homework);
        state.j(LoadResult.success);
    }
}
