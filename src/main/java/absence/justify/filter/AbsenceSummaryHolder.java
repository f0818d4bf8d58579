/*
 * Immutable wrapper around one AbsenceSummary, set once through the constructor.
 */
package absence.justify.filter;

import pt.fenbevio.paae.data.model.absence.AbsenceSummary;

public class AbsenceSummaryHolder {
    public final AbsenceSummary summary;

    public AbsenceSummaryHolder(AbsenceSummary summary) {
        this.summary = summary;
    }
}
