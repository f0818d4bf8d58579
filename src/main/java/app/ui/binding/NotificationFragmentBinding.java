/*
 * Holds the notifications screen's list and included screen-state block together with the
 * NotificationViewModel they show. The concrete subclass fills the fields and implements
 * setNotificationViewModel. inflate builds the binding from R.layout.fragment_notification.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.NotificationViewModel;
import pt.fenbevio.oceanus.R;

public abstract class NotificationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScreenStateBinding screenState;

  @Bindable
  public NotificationViewModel mNotificationViewModel;

  public NotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ScreenStateBinding screenState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.screenState = screenState;
    // Ties the included screenState binding to this one during construction, right after the field
    // is assigned.
    setContainedBinding(screenState);
  }

  public abstract void setNotificationViewModel(@Nullable NotificationViewModel notificationViewModel);

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and passes root and attachToRoot through as given.
    return ViewDataBinding.<NotificationFragmentBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
