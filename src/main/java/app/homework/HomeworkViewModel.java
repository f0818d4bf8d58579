/*
 * Fetches current and all homeworks in parallel on the io scheduler, zips them into a pair and
 * hands it on the main thread to onHomeworksLoaded. That method publishes the first list as
 * homeworks, the rest as pastHomeworks, and sets the state; a failure of either fetch becomes a
 * LoadResult built from the error.
 */
package app.homework;

import android.util.Pair;

import d.q.r;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.homework.Homework;

public class HomeworkViewModel extends BaseViewModel {

    public final r<List<Homework>> homeworks = new r<>();
    public final r<List<Homework>> pastHomeworks = new r<>();

    @Override
    public void loadData() {
        disposables.add(Single
                .zip(
                        Single.<List<Homework>>create(PaaeRepository
                                .getInstance()::fetchHomeworks)
                                .subscribeOn(Schedulers.io()),
                        Single.<List<Homework>>create(PaaeRepository
                                .getInstance()::fetchAllHomeworks)
                                .subscribeOn(Schedulers.io()),
                        // Homeworks of the first list are removed from the second
                        (first, second) -> {
                            // removeAll uses equals and edits the second list in place: [A] and
                            // [A, B] leave pastHomeworks as [B].
                            second.removeAll(first);
                            return new Pair<>(first, second);
                        })
                .doOnSubscribe(disposable -> state.j(LoadResult.running))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onHomeworksLoaded,
                        error -> state.j(LoadResult.fromThrowable(error))
                )
        );
    }

    public final void onHomeworksLoaded(Pair<List<Homework>, List<Homework>> homeworks) {
        this.homeworks.j(homeworks.first);
        this.pastHomeworks.j(homeworks.second);

        // Only two empty lists give noResults; one non-empty list is enough for success.
        state.j(homeworks.first.isEmpty() && homeworks.second.isEmpty()
                ? LoadResult.noResults
                : LoadResult.success);
    }
}
