/*
 * Loads one homework by homeworkId from the repository on the io scheduler and delivers it on the
 * main thread to onHomeworkLoaded, which stores it in homework before marking the load a success;
 * errors become a LoadResult built from the throwable.
 */
package app.homework;

import d.q.r;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        // homeworkId is copied to a local, so the request uses the id current when loadData runs.
        String id = homeworkId;
        disposables.add(Single
                .<Homework>create(emitter -> repository
                        .fetchHomework(id, emitter))
                .doOnSubscribe(disposable -> state.j(LoadResult.running))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onHomeworkLoaded,
                        error -> state.j(LoadResult.fromThrowable(error))
                )
        );
    }

    public final void onHomeworkLoaded(Homework homework) {
        this.homework.j(homework);
        state.j(LoadResult.success);
    }
}
