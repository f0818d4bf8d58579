/*
 * Holds the billing screen's ViewPager2 and TabLayout as final fields, with no variables to bind.
 * inflate passes the fragment_billing layout to the inherited m and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.k.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import pt.fenbevio.oceanus.R;

public abstract class FragmentBillingBinding
        extends ViewDataBinding {
    public final ViewPager2 viewPager;
    public final TabLayout tabs;

    public FragmentBillingBinding(Object o, View root, int i, ViewPager2 viewPager, TabLayout tabs) {
        super(o, root, i);
        this.viewPager = viewPager;
        this.tabs = tabs;
    }

    public static FragmentBillingBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return (FragmentBillingBinding) m(inflater, R.layout.fragment_billing, container, attachToRoot, d.k.g_2.b);
    }
}
