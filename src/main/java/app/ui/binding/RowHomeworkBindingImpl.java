/*
 * Writes only the subject from mItem.homework, through BindingAdapters.setHtml; the dates and
 * description are mapped by id but not written here. setItem sets 0x1 and n() sets 0x2, and h()
 * rewrites the subject when either bit is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.homework.HomeworkRow;
import app.ui.BindingAdapters;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.homework.Homework;

public class RowHomeworkBindingImpl extends RowHomeworkBinding  {

  /**
   * Slots 2, 3 and 4 take the two dates and the description; slot 1 holds the subject and slot 0
   * the root, as the constructor casts them.
   */
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.homework_created_date, 2);
    viewsWithIds.put(R.id.homework_delivery_date, 3);
    viewsWithIds.put(R.id.homework_description, 4);
  }

  // pending binding work, one bit per observed field or variable
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public RowHomeworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus four views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
  }
  private RowHomeworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // The subject is the only view this class writes, so it and the root are the views whose tags
    // are cleared.
    this.subject.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    n();
  }

  @Override
  public void n() {
    synchronized(this) {
        // 0x2 is inside mask 0x3, so the first h() writes the subject even with no item set,
        // passing null.
        mDirtyFlags = 0x2L;
    }
    C();
  }

  @Override
  public boolean l() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setItem(@Nullable HomeworkRow Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    e(7);
    super.C();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 7 is the id setItem passes to e (notifyPropertyChanged).
    if (7 == variableId) {
      setItem((HomeworkRow) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public void h() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taken and cleared under the lock, so a concurrent setItem leaves a bit for the next
        // pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String itemHomeworkSubject = null;
    HomeworkRow item = mItem;
    Homework itemHomework = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // A null item or null homework leaves the subject null, and null is what setHtml receives.
      if (item != null) {
        // read item.homework
        itemHomework = item.homework;
      }


      if (itemHomework != null) {
        // read item.homework.getSubject()
        itemHomeworkSubject = itemHomework.getSubject();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      BindingAdapters.setHtml(this.subject, itemHomeworkSubject);
    }
  }
}
