/*
 * Holds the absence reasons in one shared instance. The first getInstance call builds that
 * instance under a lock, using double-checked locking. The constructor starts an async fetch whose
 * results are appended on the main thread. Until the fetch completes, and permanently if it fails,
 * getReasons returns an empty list. Readers get a copy, so later appends do not change lists
 * already handed out.
 */
package absence.justify.filter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.data.action.PaaeRepository;

import pt.fenbevio.paae.data.model.absence.AbsenceReason;

public class AbsenceReasonCache {

    public static final Object lock = new Object();
    /**
     * The field is volatile so that the unlocked first check in getInstance sees either null or a
     * fully built instance.
     */
    public static volatile AbsenceReasonCache instance;
    public final List<AbsenceReason> reasons = new ArrayList<>();

    public AbsenceReasonCache() {
        // Load the absence reasons in the background
        Single.<List<AbsenceReason>>create(PaaeRepository.getInstance()::fetchAbsenceReasons)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reasons -> AbsenceReasonCache.this.reasons.addAll(reasons),
                        error -> {
                            // Keep the list empty when the reasons cannot be loaded
                        });
    }

    public static AbsenceReasonCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AbsenceReasonCache();
                }
            }
        }
        return instance;
    }

    public List<AbsenceReason> getReasons() {
        // return copy of data
        return new ArrayList<>(reasons);
    }
}
