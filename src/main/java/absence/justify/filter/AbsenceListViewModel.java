/*
 * Loads the selected student's absences, narrows them by list mode, sorts them by start time, and
 * publishes them; it can then refilter the kept copy on demand. loadData fetches on an io thread,
 * keeps the result in allAbsences and posts it to absences. applyFilters filters allAbsences by
 * justified state, reason and date range and emits through absenceSubject, so it only sees data
 * after a load has succeeded. start registers onStateChanged, which turns each load state into the
 * justify and FAB flags for the current mode.
 */
package absence.justify.filter;

import android.annotation.SuppressLint;

import d.q.r;
import d.q.s;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.manager.ConfigManager;
import app.data.action.PaaeRepository;
import app.support.AbsenceStartTimeComparator;
import app.ui.LoadResult;
import app.ui.base.BaseViewModel;
import app.util.DateUtil;

import pt.fenbevio.paae.data.model.absence.Absence;
import pt.fenbevio.paae.data.model.absence.AbsenceReason;

public class AbsenceListViewModel extends BaseViewModel {

    public final r<List<Absence>> absences = new r<>();
    /**
     * As a PublishSubject, this subject replays nothing: only subscribers present when
     * applyFilters emits receive the list.
     */
    public final PublishSubject<List<Absence>> absenceSubject = PublishSubject.create();
    public final d.k.l_2 justifyEnabled = new d.k.l_2();
    public final d.k.l_2 fabVisible = new d.k.l_2();
    /**
     * The mode-filtered list from the last successful load, and the only input of applyFilters; it
     * stays empty until a load succeeds.
     */
    public List<Absence> allAbsences = new ArrayList<>();
    public s<LoadResult> stateObserver;
    // 1: one school subject, 2: all absences with filters, 3: absences still to justify
    public int listMode;
    public String schoolSubjectId;

    /**
     * With both flags true, mode 2 keeps justified and unjustified absences alike.
     */
    public boolean includeJustified = true;
    public boolean includeUnjustified = true;
    /**
     * Snapshot of the cached reasons taken when this view model is created. If the cache is still
     * empty, mode 2 filtering rejects every justified absence.
     */
    public List<AbsenceReason> reasonFilter;

    /**
     * Until a range is picked, the bounds accept any absence whose parsed times fall between 0 and
     * Long.MAX_VALUE.
     */
    public long startMillis = 0;
    public long endMillis = Long.MAX_VALUE;

    {
        // This runs once at construction, so reasons that reach the cache later are only used once
        // the filter dialog hands back a new list.
        reasonFilter = AbsenceReasonCache.getInstance().getReasons();
    }

    @Override
    public void loadData() {
        String studentId = ConfigManager.getInstance().getSelectedStudentId();
        PaaeRepository repository = PaaeRepository.getInstance();
        Disposable disposable = Single.<List<Absence>>create(emitter -> repository.fetchAbsence(studentId, emitter))
                .map(list -> {
                    if (listMode == 1) {
                        List<Absence> filtered = new ArrayList<>();
                        for (Absence absence : list) {
                            // Subject ids are compared in string form, so an absence with subject
                            // id 7 matches only the argument "7".
                            if (String.valueOf(absence.getSchoolSubjectId()).equals(schoolSubjectId)) {
                                filtered.add(absence);
                            }
                        }
                        return filtered;
                    } else if (listMode == 3) {
                        List<Absence> filtered = new ArrayList<>();
                        for (Absence absence : list) {
                            // Mode 3 keeps only absences that are unjustified and still allowed to
                            // be justified.
                            boolean filtra = !absence.isJustified() && absence.isCanJustify();
                            if (filtra) {
                                filtered.add(absence);
                            }
                        }
                        return filtered;
                    } else {
                        return list;
                    }
                })
                .map(list -> {
                    List<Absence> entries = new ArrayList<>(list);
                    Collections.sort(entries, new AbsenceStartTimeComparator());
                    return entries;
                })
                .doOnSubscribe(subscription -> state.j(LoadResult.running))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(absences -> {
                    // allAbsences is assigned before the live data is posted, so a filter run
                    // triggered by the new list already works on it.
                    postListState(absences);
                    AbsenceListViewModel.this.allAbsences = absences;
                    AbsenceListViewModel.this.absences.j(absences);
                }, throwable -> state.j(LoadResult.fromThrowable(throwable)));
        disposables.add(disposable);
    }

    @SuppressLint("CheckResult")
    public final void applyFilters() {

        disposables.add(Observable.fromIterable(allAbsences)
                .filter(absence -> {
                    if (listMode != 2) {
                        return true; // do not filter by justified nor unjustified
                    }
                    return (absence.isJustified() && includeJustified) ||
                            (!absence.isJustified() && includeUnjustified);
                })
                .filter(absence -> {
                    // Only justified absences in mode 2 are checked against the reasons, matching
                    // each reason id with the absence's reasonId in string form.
                    if (listMode != 2 || !absence.isJustified()) {
                        return true; // do not filter by reason
                    }
                    for (AbsenceReason reason : reasonFilter) {
                        if (reason.getId().equals(String.valueOf(absence.getReasonId()))) {
                            return true;
                        }
                    }
                    return false;
                })
                .filter(absence -> {
                    // The date filter applies in every mode: an absence passes only if it lies
                    // entirely inside the range, starting no earlier than startMillis and ending
                    // no later than endMillis.
                    long startTime = DateUtil.parseIsoDateTime(absence.getStartTime());
                    long endTime = DateUtil.parseIsoDateTime(absence.getEndTime());
                    return startTime >= AbsenceListViewModel.this.startMillis &&
                            endTime <= AbsenceListViewModel.this.endMillis;
                })
                .toList()
                .map(list -> {
                    List<Absence> entries = new ArrayList<>(list);
                    Collections.sort(entries, new AbsenceStartTimeComparator());
                    return entries;
                })
                .doOnSubscribe(subscription -> state.j(LoadResult.running))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The state is set to success before the list is emitted, so observers of
                    // state update before the list reaches updateSelection.
                    state.j(LoadResult.success);
                    AbsenceListViewModel.this.absenceSubject.onNext(list);
                }));
    }

    /**
     * In mode 3 the FAB flag is always false and justify follows success. In mode 2 both flags
     * follow success. In mode 1 both are false. Any other mode leaves the flags unchanged.
     */
    public void onStateChanged(LoadResult state) {
        boolean isOK = state.status == LoadResult.Status.SUCCESS;

        if (listMode == 3) {
            fabVisible.f(false);
            justifyEnabled.f(isOK);
        }

        if (listMode == 2) {
            fabVisible.f(isOK);
            justifyEnabled.f(isOK);
        }

        if (listMode == 1) {
            fabVisible.f(false);
            justifyEnabled.f(false);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        state.k(stateObserver);
    }

    @Override
    public void start() {
        // Each view creation calls start again, so the previous observer is removed first to avoid
        // stacking one observer per call.
        if (stateObserver != null) {
            state.k(stateObserver);
        }
        stateObserver = this::onStateChanged;
        state.g(stateObserver);
        // Loads again each time the list's view is made, so absences justified meanwhile show
        // their new state on return.
        started.set(false);
        super.start();
    }

    /**
     * Both ends of the picked range must be present. One day is added to the end so the last
     * picked day is included; for example, when the second value is midnight of the 3rd, the bound
     * becomes midnight of the 4th and an absence ending at 10:30 on the 3rd passes.
     */
    public void setDateRange(Pair<Long, Long> selection) {
        if (selection == null || selection.first == null || selection.second == null) {
            return;
        }

        startMillis = selection.first;
        endMillis = selection.second;

        long oneDayMs = TimeUnit.DAYS.toMillis(1);
        endMillis += oneDayMs;

        applyFilters();
    }
}
