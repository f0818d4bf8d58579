/*
 * Declares the view references for one absence row and inflates the row_absence layout. The
 * concrete binding passes nine views in a fixed parameter order, and this class keeps each one in
 * the public final field with the same name. setAbsence is abstract; AbsenceRowBindingImpl
 * implements it by storing the entry and scheduling a rebind. The absence field holds the current
 * entry.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import absence.justify.filter.AbsenceEntry;
import pt.fenbevio.oceanus.R;

public abstract class AbsenceRowBinding extends ViewDataBinding {
    public final TextView endTimeText;
    public final TextView startTimeText;

    public final TextView statusText;
    public final MaterialButton actionButton;
    public final TextView reasonText;

    public final TextView subjectText;
    public final MaterialCheckBox equivalenceCheckBox;
    public final TextView typeText;

    public final TextView dateText;

    /**
     * The current row data, read when the subclass rebinds; it stays null until it is assigned.
     */
    public AbsenceEntry absence;

    public abstract void setAbsence(AbsenceEntry entry);


    /**
     * Inflates row_absence with the default binding component, and adds the view to root when
     * attach is true; the cast assumes that layout's binding extends this class.
     */
    public static AbsenceRowBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attach) {
        return (AbsenceRowBinding) inflateInternal(
                inflater, R.layout.row_absence, root, attach, DataBindingUtil.getDefaultComponent());
    }

    public AbsenceRowBinding(Object component, View root, int fieldCount,
            TextView endTimeText,
            TextView startTimeText,
            TextView statusText,
            MaterialButton actionButton,
            TextView reasonText,
            TextView subjectText,
            MaterialCheckBox equivalenceCheckBox,
            TextView typeText,
            TextView dateText) {
        super(component, root, fieldCount);
        this.endTimeText = endTimeText;
        this.startTimeText = startTimeText;
        this.statusText = statusText;
        this.actionButton = actionButton;
        this.reasonText = reasonText;
        this.subjectText = subjectText;
        this.equivalenceCheckBox = equivalenceCheckBox;
        this.typeText = typeText;
        this.dateText = dateText;
    }
}
