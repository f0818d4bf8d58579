/*
 * Holds the views of a paging status row (message text, action button and progress bar inside a
 * ConstraintLayout) and the LoadResult that drives them. The subclass implements setPagingState
 * and switches the views' visibility from that state. inflate builds the binding from
 * R.layout.paging_row_state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.LoadResult;
import pt.fenbevio.oceanus.R;

public abstract class PagingRowStateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * The same button as actionButton, under the name the paged lists give it.
   */
  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the current state; set it through setPagingState so the row is marked dirty and
   * rebound.
   */
  @Bindable
  public LoadResult mPagingState;

  public PagingRowStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView messageView, MaterialButton actionButton,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.messageView = messageView;
    this.actionButton = actionButton;
    // This is the same object as actionButton, so both final fields refer to the one button.
    this.retryButton = actionButton;
    this.progressBar = progressBar;
  }

  public abstract void setPagingState(@Nullable LoadResult pagingState);

  @NonNull
  public static PagingRowStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates paging_row_state with DataBindingUtil's default component, passing root and
    // attachToRoot through.
    return ViewDataBinding.<PagingRowStateBinding>inflateInternal(inflater, R.layout.paging_row_state, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
