/*
 * Groups the buy items, the cancel items and a total behind final references.
 */
package app.summary;

import java.util.List;

public class SummaryData {

    public final List<SummaryItem> buyItems;
    public final List<SummaryItem> cancelItems;
    public final double total;

    public SummaryData(List<SummaryItem> buyItems, List<SummaryItem> cancelItems, double total) {
        this.buyItems = buyItems;
        this.cancelItems = cancelItems;
        this.total = total;
    }
}
