/*
 * Abstract binding for one homework row: created and delivery dates, subject, an
 * ExpandableTextView description, and the HomeworkRow item, inflated from R.layout.row_homework.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import d.k.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import app.homework.HomeworkRow;
import pt.fenbevio.oceanus.R;

public abstract class RowHomeworkBinding extends ViewDataBinding {

  /**
   * Stored by the subclass's setItem; RowHomeworkBindingImpl reads it in h().
   */
  public HomeworkRow mItem;

  @NonNull
  public final TextView createdDate;

  @NonNull
  public final TextView deliveryDate;

  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final TextView subject;

  /**
   * The parameter order must match the subclass's casts: created date, delivery date, description,
   * then subject.
   */
  public RowHomeworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createdDate, TextView deliveryDate, ExpandableTextView description,
      TextView subject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createdDate = createdDate;
    this.deliveryDate = deliveryDate;
    this.description = description;
    this.subject = subject;
  }

  public abstract void setItem(HomeworkRow item);

  @NonNull
  public static RowHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowHomeworkBinding>inflateInternal(inflater, R.layout.row_homework, root, attachToRoot, d.k.g_2.b);
  }
}
