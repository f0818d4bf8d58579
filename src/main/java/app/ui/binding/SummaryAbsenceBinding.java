/*
 * Binds a summary row to an AbsenceItem, writing the absence's abbreviation into titleText and its
 * description into valueText. setViewModel sets dirty bit 1 and invalidateAll sets bit 2.
 * executeBindings takes and clears the flags and, when either bit is set, reads the item's absence
 * and writes both texts. No fields are registered for observation, so changes inside the item are
 * not picked up by onFieldChange.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.summary.AbsenceItem;
import lib.common.util.binding.TextBindings;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.summary.SummaryAbsence;

public class SummaryAbsenceBinding extends RowSummaryAbsenceBinding {
    public final ConstraintLayout constraintLayout;

    /**
     * Bit 1 means the item was replaced and bit 2 means a full rebind; mask 3 covers both.
     */
    public long mDirtyFlags;

    public SummaryAbsenceBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots (root, title, value), with no includes and no views looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Receives the views mapped once by the public constructor
    private SummaryAbsenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no local field ids, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll replaces the -1 with 2 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags = 0;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AbsenceItem absenceItem = this.mViewModel;

        String abbr = null;
        String description = null;
        if ((localDirtyFlags & 3) != 0) {

            SummaryAbsence absence = null;
            if (absenceItem != null) {
                absence = absenceItem.absence;
            }

            // A null item or a null absence leaves both texts null, and they are still passed to
            // TextBindings.setText.
            if (absence != null) {
                abbr = absence.getAbbr();
                description = absence.getDescription();
            }
        }

        if ((localDirtyFlags & 3) != 0) {
            TextBindings.setText(this.titleText, abbr);
            TextBindings.setText(this.valueText, description);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variable) {
        return false;
    }

    @Override
    public void setViewModel(AbsenceItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in mask 3, so the next pass writes both texts from the new item.
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (7 == variableId) {
            // A variable that is not an AbsenceItem makes this cast throw ClassCastException.
            setViewModel((AbsenceItem) variable);
            return true;
        }
        return false;
    }
}
