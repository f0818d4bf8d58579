/*
 * Abstract binding base for a screen built from a ViewPager and a TabLayout; its constructor only
 * forwards the binding component, root view and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {

    public MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager pager, TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
