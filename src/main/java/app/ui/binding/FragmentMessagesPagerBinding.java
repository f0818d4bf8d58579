/*
 * Abstract binding for the messages pager layout, exposing its ViewPager2 and TabLayout as final
 * fields assigned in the constructor. inflate builds fragment_messages_pager with the default
 * binding component and casts the result, so a concrete subclass has to supply the view lookup.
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

public abstract class FragmentMessagesPagerBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    public static FragmentMessagesPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The cast only holds if the binding created for this layout extends this class.
        return (FragmentMessagesPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_messages_pager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public FragmentMessagesPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 pager,
        TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabs = tabs;
    }
}
