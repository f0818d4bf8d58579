/*
 * Binds one list row to an entry holder. On a rebind it takes item.entry, writes its notes,
 * initial time, record type and record value into four text views, and loads its icon with a
 * placeholder. setItem marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings reads and
 * applies values only when either bit is set, and with nothing observed, onFieldChange never
 * reports a change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.renrelor.RenreLorEntryHolder;
import app.ui.BindingAdapters;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.renrelor.RenreLorEntry;

public class RenreLorRowBindingImpl extends RowRenreLorEntryBinding {
  @NonNull
  public final ConstraintLayout mRootView;

  public RenreLorRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots with no includes or id map: the root at 0 and the five row views at 1 through 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private RenreLorRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (ImageView) bindings[1]
        );
    this.dateView.setTag(null);
    this.titleView.setTag(null);
    this.bodyView.setTag(null);
    this.statusView.setTag(null);
    this.iconView.setTag(null);
    this.mRootView = (ConstraintLayout) bindings[0];
    this.mRootView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x2 is the full-invalidation bit; together with 0x1 for a new item it forms the 0x3
          // mask used in executeBindings.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(@Nullable RenreLorEntryHolder Item) {
        this.mItem = Item;
        synchronized(this) {
            // Nothing on the holder is observed, so this binding picks up a changed entry inside
            // the same holder only after setItem or invalidateAll marks it dirty again.
            mDirtyFlags |= 0x1L;
        }
        // id of the bound variable
        notifyPropertyChanged(7);
        super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 7 is the id setItem passes to notifyPropertyChanged.
    if (7 == variableId) {
      setItem((RenreLorEntryHolder) variable);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    RenreLorEntryHolder Item = mItem;
    // Notes starts as null, so the null-entry branch below does not need to reset it.
    String itemEntryNotes = null;
    String itemEntryIcon;
    String itemEntryInitialtime;
    String itemEntryRecordvalue;
    String itemEntryRecordtype;

    // read item.entry
    RenreLorEntry itemEntry = null;
    // Without the 0x3 bits itemEntry stays null and the reads are skipped, and the apply step
    // below is skipped as well.
    if ((dirtyFlags & 0x3L) != 0L) {
      if (Item != null) {
        itemEntry = Item.entry;
      }
    }
    if (itemEntry != null) {
      itemEntryNotes = itemEntry.getNotes();
      itemEntryIcon = itemEntry.getIcon();
      itemEntryInitialtime = itemEntry.getInitialtime();
      itemEntryRecordvalue = itemEntry.getRecordvalue();
      itemEntryRecordtype = itemEntry.getRecordtype();
    }
    else {
      itemEntryRecordtype = null;
      itemEntryIcon = null;
      itemEntryInitialtime = null;
      itemEntryRecordvalue = null;
    }
    if ((dirtyFlags & 0x3L) != 0L) {
      // Fields are paired with views exactly as written: notes to dateView, initial time to
      // titleView, record type to bodyView and record value to statusView.
      BindingAdapters.bindText(this.dateView, itemEntryNotes);
      TextViewBindingAdapter.setText(this.titleView, itemEntryInitialtime);
      TextViewBindingAdapter.setText(this.bodyView, itemEntryRecordtype);
      BindingAdapters.bindText(this.statusView, itemEntryRecordvalue);
      ImageView view = this.iconView;
      // A null entry passes null for every string, so the icon loader receives null together with
      // the placeholder drawable.
      BindingAdapters.loadImageFit(view, itemEntryIcon, AppCompatResources.getDrawable(view.getContext(), R.drawable.user_placeholder));
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
