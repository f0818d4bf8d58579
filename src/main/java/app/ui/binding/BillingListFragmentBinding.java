/*
 * Abstract binding for the billing list fragment layout: it keeps the list, the outer FrameLayout,
 * a content ConstraintLayout and an included screen-state binding. inflate builds it from
 * R.layout.billing_list_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingListViewModel;
import pt.fenbevio.oceanus.R;

public abstract class BillingListFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ScreenStateBinding stateView;

  /**
   * Holds the model last passed to setViewModel; BillingListFragmentBindingImpl stores it there
   * and reads it in h().
   */
  public BillingListViewModel mViewModel;

  /**
   * The subclass passes views in this parameter order from its bindings array, so reordering the
   * parameters here would put views in the wrong fields.
   */
  public BillingListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, FrameLayout container, ConstraintLayout content,
      ScreenStateBinding stateView, ProgressBar stateLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.container = container;
    this.content = content;
    this.stateView = stateView;
    setContainedBinding(this.stateView);
  }

  public abstract void setViewModel(BillingListViewModel viewModel);

  @NonNull
  public static BillingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BillingListFragmentBinding>inflateInternal(inflater, R.layout.billing_list_fragment, root, attachToRoot, d.k.g_2.b);
  }
}
