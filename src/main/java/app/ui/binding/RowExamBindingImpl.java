/*
 * Keeps one exam item and shows its date on the row. setViewModel and invalidateAll only set dirty
 * bits and request a rebind; executeBindings does the work, reading the exam from the item stored
 * at that moment. The item's fields are not observed, so a changed exam shows only after
 * setViewModel or invalidateAll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.exam.ExamItem;
import pt.fenbevio.paae.data.model.exam.Exam;

/**
 * Binds one exam row: the exam's date goes to dateText. The time range and the note are set by
 * ExamAdapter; an Exam carries no title, so titleText is not bound. Dirty bits: 0x1 view model,
 * 0x2 full rebind.
 */
public class RowExamBindingImpl extends RowExamBinding {
    @NonNull
    public final ConstraintLayout mboundView0;

    public RowExamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 title, 2 subtitle, 3 date, 4 status.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private RowExamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clearing the tags drops the markers mapBindings used to locate these views; setRootTag
        // then links the root view back to this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 outright, since a full rebind includes the view-model bit; in the
            // constructor this overwrites the all-ones initial value.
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
            setViewModel((ExamItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ExamItem ViewModel) {
        // Stored before the bit is set, so the scheduled pass sees this item.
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
            // Flags are taken and cleared together under the lock, so a change made mid-pass sets
            // a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamItem viewModel = mViewModel;
        String date = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item or exam the date stays null and is still written, which clears a
            // date an earlier exam left on the row.
            Exam exam = viewModel != null ? viewModel.exam : null;
            if (exam != null) {
                date = exam.getDate();
            }
            TextViewBindingAdapter.setText(this.dateText, date);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
