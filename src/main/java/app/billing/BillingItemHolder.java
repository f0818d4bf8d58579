package app.billing;

import pt.fenbevio.paae.data.model.billing.Billing;

/**
 * Wraps one Billing as the row binding's item.
 */
public class BillingItemHolder {

    public final Billing billing;

    public BillingItemHolder(Billing billing) {
        this.billing = billing;
    }

}
