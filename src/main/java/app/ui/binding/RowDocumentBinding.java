/*
 * Abstract binding for a document list row. It holds the title label, the expandable description,
 * the icon and the date label, plus a bindable document item that a subclass applies through
 * setViewModel. inflate creates the row from its layout with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import app.documents.DocumentItem;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import pt.fenbevio.oceanus.R;

public abstract class RowDocumentBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView dateLabel;

  /**
   * The Bindable mark gives this field a property id that change notifications can use.
   */
  @Bindable
  public DocumentItem mViewModel;

  public RowDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, ExpandableTextView descriptionText, ImageView iconImage,
      TextView dateLabel) {
    // The component, root and field count go to the base class, and the four views are stored as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.dateLabel = dateLabel;
  }

  public abstract void setViewModel(@Nullable DocumentItem viewModel);

  @NonNull
  public static RowDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the document row layout and returns its typed binding; attachToRoot decides whether
    // the view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_document, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
