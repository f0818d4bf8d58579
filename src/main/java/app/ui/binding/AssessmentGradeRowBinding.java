/*
 * Declares the view handles and the assessment variable for one grade row, which is a card holding
 * a grade label and a nested list; setAssessment and the binding logic are left to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import pt.fenbevio.oceanus.R;
import app.assessment.ui.GradeItem;

public abstract class AssessmentGradeRowBinding extends ViewDataBinding {

    public final MaterialCardView card;
    public final TextView grade;
    public final RecyclerView items;
    /**
     * Holds the GradeItem meant to be supplied through setAssessment.
     */
    public GradeItem mAssessment;

    public AssessmentGradeRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     MaterialCardView card, TextView grade, RecyclerView items) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.grade = grade;
        this.items = items;
    }


    public static AssessmentGradeRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates row_assessment_grade with the default binding component. The cast holds only if
        // that layout's binding class extends this one.
        return (AssessmentGradeRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_assessment_grade, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setAssessment(GradeItem assessment);

}
