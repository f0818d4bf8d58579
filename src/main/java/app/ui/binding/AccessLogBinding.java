/*
 * Abstract binding for the access-log layout: it holds the log RecyclerView, a refresh button and
 * an included screen-state binding, and leaves setViewModel to a subclass. inflate builds it from
 * R.layout.fragment_access_log.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.accesslog.ui.AccessLogViewModel;
import pt.fenbevio.oceanus.R;

public abstract class AccessLogBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final ScreenStateBinding stateView;

  /**
   * Not assigned in this class; storing it is up to the subclass's setViewModel.
   */
  public AccessLogViewModel viewModel;

  // The include under the name DiaryListBindingImpl uses.
  @NonNull
  public final ScreenStateBinding screenState;

  /**
   * _localFieldCount is passed straight to the superclass; this class tracks no fields itself.
   */
  public AccessLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView logList, MaterialButton refreshButton, ScreenStateBinding stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logList = logList;
    this.refreshButton = refreshButton;
    this.stateView = stateView;
    // screenState and stateView point at the same binding object, so either name reaches the same
    // included views.
    this.screenState = stateView;
    setContainedBinding(this.stateView);
  }

  public abstract void setViewModel(AccessLogViewModel viewModel);

  @NonNull
  public static AccessLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AccessLogBinding>inflateInternal(inflater, R.layout.fragment_access_log, root, attachToRoot, d.k.g_2.b);
  }
}
