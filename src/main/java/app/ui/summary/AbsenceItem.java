/*
 * Wraps one SummaryAbsence so a row binding can use it as its view model.
 */
package app.ui.summary;

import pt.fenbevio.paae.data.model.summary.SummaryAbsence;

public class AbsenceItem {
    public SummaryAbsence absence;

    public AbsenceItem(SummaryAbsence absence) {
        this.absence = absence;
    }
}
