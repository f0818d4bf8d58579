/*
 * ViewModel holding the filter dialog's chip flags and whether the arguments already seeded them.
 */
package absence.justify.filter;

import androidx.lifecycle.ViewModel;

public class AbsenceFilterState extends ViewModel {
    public boolean showJustified;
    public boolean showNotJustified;
    public boolean filledFromArguments;
}
