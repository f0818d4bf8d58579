/*
 * Per-row flags for one Summary: hasAbsences is true when its absence list is non-empty, and
 * showAttachments carries the same value.
 */
package app.ui.summary;

import pt.fenbevio.paae.data.model.summary.Summary;

public class SummaryViewState {
    public final Summary summary;
    public final boolean hasAbsences;
    // The name the summary row's binding reads.
    public final boolean showAttachments;

    public SummaryViewState(Summary summary) {
        this.summary = summary;
        this.hasAbsences = !summary.getAbsences().isEmpty();
        this.showAttachments = hasAbsences;
    }
}
