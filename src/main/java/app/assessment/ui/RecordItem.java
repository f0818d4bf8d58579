package app.assessment.ui;

import pt.fenbevio.paae.data.model.assessment.Record;

/**
 * Representation of an {@link Record} that allows data binding from XML.
 */
public class RecordItem {

    /**
     * Holds the record exactly as given, with no copy and no null check.
     */
    public final Record record;

    public RecordItem(Record recordItem) {
        this.record = recordItem;
    }
}
