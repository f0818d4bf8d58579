/*
 * Saves a Summary through PaaeRepository and returns the same instance; the private constructor
 * leaves INSTANCE as the only object.
 */
package app.data.action;

import java8.util.function.Function;

import pt.fenbevio.paae.data.model.summary.Summary;

public final class SummaryPersister implements Function {
    public static final SummaryPersister INSTANCE = new SummaryPersister();

    private SummaryPersister() {}

    @Override
    public final Object apply(Object obj) {
        Summary summary = (Summary) obj;
        PaaeRepository.persistSummary(summary);
        return summary;
    }
}
