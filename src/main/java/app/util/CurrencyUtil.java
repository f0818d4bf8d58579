package app.util;

import android.view.View;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Currency;

/**
 * Euro amounts as the screens show them (Portuguese, e.g. 12,50 €).
 */
public final class CurrencyUtil {

    private CurrencyUtil() {
    }

    public static String formatCurrency(double value) {
        NumberFormat format = NumberFormat.getCurrencyInstance(DateUtil.LOCALE_PT);
        format.setCurrency(Currency.getInstance("EUR"));
        return format.format(value);
    }

    /** The amount put into the string resource; no amount hides the view. */
    public static void setCurrencyText(TextView view, Double value, int stringRes) {
        view.setVisibility(value != null ? View.VISIBLE : View.GONE);
        if (value != null) {
            view.setText(view.getContext().getString(stringRes, formatCurrency(value)));
        }
    }
}
