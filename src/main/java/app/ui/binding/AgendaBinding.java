/*
 * Abstract data binding base for a pager-and-tabs layout; its constructor hands only the
 * component, root view and local field count to the base class.
 */
package app.ui.binding;

import android.view.View;

import d.k.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class AgendaBinding extends ViewDataBinding {
  public AgendaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager agendaPager, TabLayout agendaTabs) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
