package app.ui.summary;

import pt.fenbevio.paae.data.model.summary.Summary;

public class SummaryViewState {
    public final Summary summary;
    public final boolean hasAbsences;

    public SummaryViewState(Summary summary) {
        this.summary = summary;
        // getAbsences() must not be null; an empty list gives false.
        this.hasAbsences = !summary.getAbsences().isEmpty();
    }
}
