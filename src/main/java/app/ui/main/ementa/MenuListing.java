package app.ui.main.ementa;

import java.util.List;

import app.summary.SummaryData;
import app.summary.SummaryItem;

/**
 * The summary listing of the ementa screen's submit button: what MenuViewModel.toListing makes of
 * the summary rows of the shown days and onListingLoaded hands to the summary dialog.
 */
public class MenuListing {

    /**
     * The rows to buy, the rows to cancel and their total, as in SummaryData.
     */
    public static class Data extends SummaryData {

        public Data(List<SummaryItem> buyItems, List<SummaryItem> cancelItems, double total) {
            super(buyItems, cancelItems, total);
        }
    }
}
