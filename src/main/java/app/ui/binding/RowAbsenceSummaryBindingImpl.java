/*
 * Keeps one absence summary holder and shows its subject on the card. setViewModel stores the
 * holder, marks it dirty and asks for a rebind, and executeBindings later reads the subject from
 * whatever holder is stored then. Nothing in the holder is observed, so a changed summary shows
 * only after setViewModel or invalidateAll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import absence.justify.filter.AbsenceSummaryHolder;
import pt.fenbevio.paae.data.model.absence.AbsenceSummary;

/**
 * Binds one absence summary card: the school subject goes to unitText. The counts and the progress
 * are set by AbsenceSummaryAdapter. Dirty bits: 0x1 view model, 0x2 full rebind.
 */
public class RowAbsenceSummaryBindingImpl extends RowAbsenceSummaryBinding {
    @NonNull
    public final ConstraintLayout mboundView0;

    public RowAbsenceSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 progress, 2 label, 3 value, 4 unit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private RowAbsenceSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The setTag(null) calls below clear the layout tags mapBindings used to find these views,
        // and setRootTag stores this binding on the root view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because a full rebind covers the view-model bit anyway; in
            // the constructor this also replaces the field's all-ones start value before any pass
            // runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (7 == variableId) {
            setViewModel((AbsenceSummaryHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AbsenceSummaryHolder ViewModel) {
        // The holder is stored before its bit is set, so the pass that bit schedules reads the new
        // holder.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setViewModel arriving
            // during the pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AbsenceSummaryHolder viewModel = mViewModel;
        String schoolSubject = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null holder or summary leaves schoolSubject null, and that null is still passed to
            // setText, so an earlier subject does not stay on the card.
            AbsenceSummary summary = viewModel != null ? viewModel.summary : null;
            if (summary != null) {
                schoolSubject = summary.getSchoolSubject();
            }
            TextViewBindingAdapter.setText(this.unitText, schoolSubject);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
