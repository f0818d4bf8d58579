/*
 * Holds the views of the absence-list layout and leaves setViewModel to a subclass. The views are
 * the list, two buttons, the scroll view, the container, the add button and the included
 * screen-state binding. The constructor stores each view under its layout name and most of them
 * again under a second name; both names refer to the same object. inflate creates an instance from
 * R.layout.absence_list_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import absence.justify.filter.AbsenceListViewModel;
import pt.fenbevio.oceanus.R;

public abstract class AbsenceListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerList;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final com.google.android.material.button.MaterialButton in_btn;

  @NonNull
  public final com.google.android.material.button.MaterialButton detail_btn;

  @NonNull
  public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton add;

  @NonNull
  public final ScreenStateBinding includedScreenState;

  /**
   * Stored for the subclass's setViewModel; nothing in this class reads it.
   */
  @Bindable
  public AbsenceListViewModel viewModel;

  // The names that AbsenceListFragment and AbsenceBindingImpl use for the views above.
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ExtendedFloatingActionButton addButton;

  /**
   * Argument order differs from field order, with the list first and the screen-state binding
   * last, so a subclass must pass the views in exactly this order.
   */
  public AbsenceListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerList, MaterialButton in_btn,
      MaterialButton detail_btn, NestedScrollView scrollView, FrameLayout container,
      ExtendedFloatingActionButton add, ScreenStateBinding includedScreenState) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
    this.in_btn = in_btn;
    this.detail_btn = detail_btn;
    this.scrollView = scrollView;
    this.container = container;
    this.add = add;
    this.includedScreenState = includedScreenState;
    // The aliases come from the same parameters, so each refers to the same view; scrollView and
    // includedScreenState get no second name.
    this.itemList = recyclerList;
    this.firstButton = in_btn;
    this.secondButton = detail_btn;
    this.contentContainer = container;
    this.addButton = add;
    // Registers the included screen-state binding as part of this one.
    setContainedBinding(this.includedScreenState);
  }

  public abstract void setViewModel(@Nullable AbsenceListViewModel mViewModel);

  @NonNull
  public static AbsenceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // The result is cast to this type, so the layout's binding class has to extend this class.
    return (AbsenceListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.absence_list_fragment, container, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
