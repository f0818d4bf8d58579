/*
 * Binding for an answer row that holds a reply button and binds no data. The constructor maps the
 * root and the button into a two-slot array, tags the root view with this binding and invalidates.
 * executeBindings then only clears the dirty flag, because nothing is observed or bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import pt.fenbevio.oceanus.R;

public class ReplyButtonBindingImpl extends RowMessageAnswerBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the reply button is mapped by id, into slot 1 after the root.
    sViewsWithIds.put(R.id.reply_message_answer, 1);
  }

  @NonNull
  public final ConstraintLayout mRootView;

  public ReplyButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ReplyButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        );
    this.mRootView = (ConstraintLayout) bindings[0];
    this.mRootView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x2 is set on full invalidation; executeBindings resets it to 0 without touching any
          // view.
          mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
