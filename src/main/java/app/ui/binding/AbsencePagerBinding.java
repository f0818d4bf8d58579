/*
 * Abstract data-binding holder for the absence pager layout, exposing its tab strip and ViewPager2
 * as final fields fixed by the constructor. inflate builds an instance from fragment_absence_pager
 * with the default binding component, and the binding logic is left to subclasses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import pt.fenbevio.oceanus.R;

public abstract class AbsencePagerBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public AbsencePagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 viewPager
        , TabLayout tabLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static AbsencePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast succeeds only when the inflated layout's binding class is a subclass of this
        // one; otherwise it throws ClassCastException here.
        return (AbsencePagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_absence_pager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
