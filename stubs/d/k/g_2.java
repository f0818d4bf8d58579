package d.k;

import android.app.Activity;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

/**
 * Façade for androidx.databinding.DataBindingUtil, R8 name d.k.g_2: {@code d} is
 * setContentView(Activity, int); {@code b} is the default component (getDefaultComponent(); the app
 * never sets one).
 */
public final class g_2 {
    public static final DataBindingComponent b = DataBindingUtil.getDefaultComponent();

    private g_2() {
    }

    public static <T extends androidx.databinding.ViewDataBinding> T d(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
