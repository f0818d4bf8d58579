package app.support;

import java.util.Comparator;

import app.util.DateUtil;

import pt.fenbevio.paae.data.model.absence.Absence;

/**
 * Orders absences by start time, newest first, like the app's other lists.
 */
public class AbsenceStartTimeComparator implements Comparator<Absence> {

    @Override
    public int compare(Absence absence, Absence absence1) {
        return Long.compare(DateUtil.parseIsoDateTime(absence1.getStartTime()), DateUtil.parseIsoDateTime(absence.getStartTime()));
    }
}
