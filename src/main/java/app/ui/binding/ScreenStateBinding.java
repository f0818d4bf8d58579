/*
 * Declares the shared screen-state layout's views and three data variables, message, resource and
 * title, which are set through abstract setters. The views are an image, a summary block with
 * title, subtitle, date, status and value texts, a progress bar and an action button. The
 * constructor keeps the one button under three names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.LoadResult;

public abstract class ScreenStateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  /**
   * The same button as actionButton, under the names the screens give it for what it does there
   * (back after a sent form, retry).
   */
  @NonNull
  public final MaterialButton backButton;

  /**
   * retryButton, like backButton, refers to the same MaterialButton as actionButton.
   */
  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout summaryLayout;

  public String message = null;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView valueView;

  /**
   * resource, message and title are public, start null and are never assigned in this class.
   */
  public LoadResult resource = null;

  public String title = null;

  @NonNull
  public final TextView titleView;

  public ScreenStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout summaryLayout, TextView titleView,
      TextView subtitleView, ProgressBar progressBar, TextView dateView, TextView statusView,
      TextView valueView, MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    // All three button fields hold the same instance. A listener set through one name replaces the
    // others, and visibility set through one applies to all three.
    this.backButton = actionButton;
    this.retryButton = actionButton;
    this.dateView = dateView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.summaryLayout = summaryLayout;
    this.subtitleView = subtitleView;
    this.statusView = statusView;
    this.valueView = valueView;
    this.titleView = titleView;
  }

  public abstract void setMessage(@Nullable String message);

  /**
   * HomeworkBinding passes its state LoadResult, possibly null, to this setter on every pass that
   * recomputes its content visibility.
   */
  public abstract void setResource(@Nullable LoadResult resource);

  public abstract void setTitle(@Nullable String title);
}
