/*
 * Fetches the selected student's assessment and splits it into grades, records and observations
 * for the screen, passing LoadResult values to state as the load goes on. Document requests go out
 * through documentRequests. attachMediaItem stores a media item on matching record periods and
 * marks them seen, which changes what their file button does.
 */
package app.assessment.ui;

import android.text.TextUtils;

import d.q.r;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import app.manager.ConfigManager;
import app.data.action.PaaeRepository;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;

import pt.fenbevio.paae.data.model.MediaItem;
import pt.fenbevio.paae.data.model.assessment.Assessment;
import pt.fenbevio.paae.data.model.assessment.Grade;
import pt.fenbevio.paae.data.model.assessment.Record;
import pt.fenbevio.paae.data.model.assessment.RecordsPeriod;

public class AssessmentViewModel extends BaseViewModel {

    public r<String> errorMessage = new r<>();
    public final r<List<Grade>> grades = new r<List<Grade>>();
    public final r<List<Record>> records = new r<List<Record>>();
    /**
     * Starts as an empty string, so the observations label stays hidden until a load supplies
     * text.
     */
    public final r<String> observations = new r<>("");

    /**
     * A PublishSubject hands each request only to the subscribers present at that moment; requests
     * made while no view is subscribed are lost.
     */
    public final PublishSubject<MediaItem> documentRequests = PublishSubject.create();

    @Override
    public void loadData() {
        String studentId = ConfigManager.getInstance().getSelectedStudentId();
        PaaeRepository repository = PaaeRepository.getInstance();
        Disposable loadDisposable = Single.<Assessment>create(emitter -> repository.fetchAchievements(studentId, emitter))
                .doOnSubscribe(disposable -> state.j(LoadResult.running))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onAssessmentLoaded, error -> state.j(LoadResult.fromThrowable(error)));
        disposables.add(loadDisposable);
    }

    public final void onAssessmentLoaded(Assessment assessment) {
        LoadResult result;
        // A non-empty error message in the assessment takes precedence: only errorMessage and
        // state receive values, and the lists keep their earlier contents.
        if (TextUtils.isEmpty(assessment.getErrorMessage())) {
            List<Grade> grades = assessment.getGrades();
            List<Record> records = assessment.getRecords();
            // noResults only when both lists are null or empty; for example, no grades but one
            // record still counts as success.
            boolean isEmpty = k.l.AppUtils.isNullOrEmpty(grades) && k.l.AppUtils.isNullOrEmpty(records);
            result = isEmpty ? LoadResult.noResults : LoadResult.success;
            state.j(result);

            observations.j(assessment.getObservations());
            this.records.j(records);
            this.grades.j(grades);
        } else {
            errorMessage.j(assessment.getErrorMessage());
            result = LoadResult.customError;
            state.j(result);
        }
    }

    /**
     * Attaches the media item to the records periods with the same period id and marks them as seen
     *
     * @param recordsPeriod period whose id is matched
     * @return mediaItem - the given media item
     */
    public MediaItem attachMediaItem(RecordsPeriod recordsPeriod, MediaItem mediaItem) {
        List<Record> recordList = records.d();
        for (Record record: recordList) {
            for(RecordsPeriod period: record.getRecordsPeriods()) {
                // Matching uses equals on the period id, so every period with that id in every
                // record is updated, not only the object passed in.
                if (period.getPeriodId().equals(recordsPeriod.getPeriodId())) {
                    period.setMediaItem(mediaItem);
                    period.setSeen(true);
                }
            }
        }
        records.l(recordList);
        return mediaItem;
    }

    public void requestDocument(MediaItem item) {
        documentRequests.onNext(item);
    }
}
