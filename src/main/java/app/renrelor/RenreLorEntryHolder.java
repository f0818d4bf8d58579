package app.renrelor;

import pt.fenbevio.paae.data.model.renrelor.RenreLorEntry;

/**
 * Wraps one RenreLorEntry as the row binding's item.
 */
public class RenreLorEntryHolder {

    public final RenreLorEntry entry;

    public RenreLorEntryHolder(RenreLorEntry entry) {
        this.entry = entry;
    }
}
