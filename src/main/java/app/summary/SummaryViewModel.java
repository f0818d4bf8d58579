/*
 * Holds the summary dialog's two lists and total, set from its arguments.
 */
package app.summary;

import d.q.a0;

import java.util.List;

public class SummaryViewModel extends a0 {

    public List<SummaryItem> buyItems;
    public List<SummaryItem> cancelItems;
    public double total;
}
