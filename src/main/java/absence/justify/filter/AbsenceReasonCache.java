package absence.justify.filter;

import h.b.l_2;
import h.b.u.b.a;

import java.util.ArrayList;
import java.util.List;

import app.data.action.PaaeRepository;

import pt.fenbevio.paae.data.model.absence.AbsenceReason;

/**
 * Process-wide holder of absence reasons, filled asynchronously by the constructor. Until the load
 * completes, getReasons returns an empty list.
 */
public class AbsenceReasonCache {

    public static final Object lock = new Object();
    /**
     * Volatile so the unlocked null check in getInstance never sees a half-built instance.
     */
    public static volatile AbsenceReasonCache instance;
    public final List<AbsenceReason> reasons = new ArrayList<>();

    public AbsenceReasonCache() {
        // Load the absence reasons in the background
        l_2.b(PaaeRepository.getInstance()::fetchCurrentUser)
                .i(h.b.v.a.c)
                .e(h.b.q.a.a.a())
                .g(reasons -> AbsenceReasonCache.this.reasons.addAll(reasons), a.d);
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
