/*
 * Binds one assessment record card: the record's description goes to the title text, and the
 * periods list is only located by id, not bound. setItem stores the item and marks bit 0x1.
 * executeBindings, working from flags snapshotted under the lock, reads item.record.getDesc() when
 * that bit or the first-bind bit 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.assessment.ui.RecordItem;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.assessment.Record;

public class RecordCardBinding extends AssessmentRecordBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The periods list has no binding expression, so it is found by id into slot 2.
        sViewsWithIds.put(R.id.assessments_records_periods_list, 2);
    }
    public long dirtyFlags = -1L;

    public RecordCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private RecordCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing inside the item is observed, so changes to its record show
        // only after setItem is called again.
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the first bind, and with 0x1 for the item, mask 0x3 in executeBindings
                // covers both.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setItem(@Nullable RecordItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setItem passes to notifyPropertyChanged.
        if (7 == variableId) {
            setItem((RecordItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecordItem item = this.item;
        String itemRecordDesc = null;
        Record itemRecord = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.record
                    itemRecord = item.record;
                }
                // A null item or a null record leaves the text null, which clears the title.
                if (itemRecord != null) {
                    // read item.record.desc
                    itemRecordDesc = itemRecord.getDesc();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemRecordDesc);
        }
    }
}
