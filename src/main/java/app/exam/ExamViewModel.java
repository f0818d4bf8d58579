/*
 * Loads two exam lists in parallel on the io scheduler and splits them into upcoming and past. zip
 * waits for both requests, and the combined pair reaches onExamsLoaded on the main thread, which
 * publishes both lists and the load state. A failure of either request instead becomes a
 * LoadResult built from the error.
 */
package app.exam;

import android.util.Pair;

import d.q.r;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.exam.Exam;

public class ExamViewModel extends BaseViewModel {

    public final r<List<Exam>> past = new r<>();
    public final r<List<Exam>> upcoming = new r<>();

    @Override
    public void loadData() {
        disposables.add(Single
                .zip(
                        Single.<List<Exam>>create(PaaeRepository
                                .getInstance()::fetchExams)
                                .subscribeOn(Schedulers.io()),
                        Single.<List<Exam>>create(PaaeRepository
                                .getInstance()::fetchAllExams)
                                .subscribeOn(Schedulers.io()),
                        // Exams of the first list are removed from the second
                        (first, second) -> {
                            // removeAll matches by equals and changes the fetched list in place;
                            // for example first [A, B] and second [A, B, C] leave past as [C].
                            second.removeAll(first);
                            return new Pair<>(first, second);
                        })
                .doOnSubscribe(disposable -> state.j(LoadResult.running))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onExamsLoaded,
                        error -> state.j(LoadResult.fromThrowable(error))
                )
        );
    }

    public final void onExamsLoaded(Pair<List<Exam>, List<Exam>> exams) {
        upcoming.j(exams.first);
        past.j(exams.second);

        // noResults comes only when both lists are empty: first [] and second [C] still give
        // success.
        state.j(exams.first.isEmpty() && exams.second.isEmpty()
                ? LoadResult.noResults
                : LoadResult.success);
    }
}
