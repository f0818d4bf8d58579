/*
 * Fills an assessment grade row. setAssessment stores a GradeItem and raises dirty bit 0x1, and
 * invalidateAll raises 0x2. On the next executeBindings, either bit makes it read
 * assessment.grade.getSchoolSubject() and write the result into the grade TextView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.assessment.ui.GradeItem;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.assessment.Grade;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AssessmentGradeBinding extends AssessmentGradeRowBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the periods list needs an id entry, in slot 2. The card (slot 0) and the grade text
        // (slot 1) reach their slots without an entry here, giving 3 slots in all.
        sViewsWithIds.put(R.id.assessments_grade_periodslist, 2);
    }

    public AssessmentGradeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private AssessmentGradeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the card and grade views.
        this.card.setTag(null);
        this.grade.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void executeBindings() {
        // Copies and zeroes the flags under the lock, so bits a setter raises during this pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GradeItem assessment = mAssessment;
        java.lang.String schoolSubject = null;
        // A null assessment or a null grade leaves schoolSubject null, and that null is what
        // setText receives.
        if ((dirtyFlags & 0x3L) != 0) {
                // read assessment.grade
                Grade assessmentGrade = null;

                if (assessment != null) {
                    assessmentGrade = assessment.grade;
                }


                if (assessmentGrade != null) {
                    // read assessment.grade.getSchoolSubject()
                    schoolSubject = assessmentGrade.getSchoolSubject();
                }
        }
        // The mask 0x3 covers both a new assessment (0x1) and invalidateAll (0x2). For example,
        // after invalidateAll the flags are 0x2, 0x2 & 0x3 is nonzero, and the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.grade, schoolSubject);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setAssessment(@Nullable GradeItem Assessment) {
        this.mAssessment = Assessment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the same variable id that setVariable checks.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false. A value of the wrong type for id 7 throws ClassCastException
        // at the cast.
        if (7 == variableId) {
            setAssessment((GradeItem) variable);
            return true;
        }
        return false;
    }
}
