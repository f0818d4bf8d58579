/*
 * Immutable record pairing one Absence with two flags, justified and editable. All three are
 * public final fields set only by the constructor.
 */
package absence.justify.filter;

import pt.fenbevio.paae.data.model.absence.Absence;

public class AbsenceEntry {
    public final Absence absence;
    public final boolean justified;
    public final boolean editable;

    public AbsenceEntry(Absence absence, boolean justified, boolean editable) {
        this.absence = absence;
        this.justified = justified;
        this.editable = editable;
    }
}
