/*
 * Abstract binding for a message list row. It holds the subject, the author image and name, the
 * body, the attachment icon and the root layout, with a bindable message item that a subclass
 * applies via setViewModel. inflate creates the row from its layout with the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import app.messages.ui.MessageItem;
import com.github.abdularis.civ.CircleImageView;

import pt.fenbevio.oceanus.R;

public abstract class RowMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView subjectLabel;

  @NonNull
  public final CircleImageView authorImage;

  @NonNull
  public final TextView authorNameLabel;

  @NonNull
  public final TextView bodyLabel;

  @NonNull
  public final AppCompatImageView attachmentIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The Bindable mark gives this field a property id that change notifications can use.
   */
  @Bindable
  public MessageItem mViewModel;

  public RowMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView archiveIcon, TextView subjectLabel, CircleImageView authorImage,
      TextView authorNameLabel, TextView bodyLabel, AppCompatImageView attachmentIcon,
      RelativeLayout notificationContentLayout, ConstraintLayout rootLayout) {
    // The component, root and field count go to the base class before the row views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectLabel = subjectLabel;
    this.authorImage = authorImage;
    this.authorNameLabel = authorNameLabel;
    this.bodyLabel = bodyLabel;
    this.attachmentIcon = attachmentIcon;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable MessageItem viewModel);

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the message row layout and returns its typed binding; attachToRoot decides whether
    // the view is added to root, as with LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
