package app.data.action;

import i.a.h0.h_2;

import pt.fenbevio.paae.data.model.summary.Summary;

public final class SummaryPersister implements h_2 {
    public static final SummaryPersister INSTANCE = new SummaryPersister();

    private SummaryPersister() {}

    /**
     * Stores the summary, then returns the same object; a non-Summary argument throws
     * ClassCastException.
     */
    @Override
    public final Object a(Object obj) {
        Summary summary = (Summary) obj;
        PaaeRepository.persistSummary(summary);
        return summary;
    }
}
