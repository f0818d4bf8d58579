/*
 * Holds view handles for the absence filter dialog layout and declares no variables or binding
 * logic, so all behaviour of these views has to be set up by the code that inflates it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import pt.fenbevio.oceanus.R;

public abstract class FilterAbsenceDialogBinding extends ViewDataBinding {

    public final MaterialButton cancelButton;
    public final RecyclerView list;
    public final MaterialButton applyButton;
    public final ChipGroup chipGroup;

    public FilterAbsenceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout dialog, MaterialButton cancelButton, TextView header, RecyclerView list, MaterialButton applyButton, ChipGroup chipGroup, TextView emptyView) {
        // Only the two buttons, the list and the chip group are exposed as fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.list = list;
        this.applyButton = applyButton;
        this.chipGroup = chipGroup;
    }


    public static FilterAbsenceDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates filter_absence_dialog_fragment with the default component. The cast requires
        // that layout's binding class to extend this one.
        return (FilterAbsenceDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.filter_absence_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
