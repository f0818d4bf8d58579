/*
 * Holds typed references to the views of the absence justification form and inflates its layout
 * through the data binding library. inflate builds the concrete binding for
 * absence_justify_fragment, whose constructor hands each view to this class to keep in public
 * final fields for the screen code. The screen-state include is registered as a nested binding,
 * and the view model variable is set through the abstract setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import absence.justify.form.AbsenceJustifyViewModel;
import pt.fenbevio.oceanus.R;

public abstract class AbsenceJustifyFragmentBinding extends ViewDataBinding {

    /**
     * This constructor does not set it, so it stays null until something assigns it; it is the
     * only field that is not final.
     */
    public AbsenceJustifyViewModel viewModel;
    public final MaterialButton submitButton;
    public final EditText reasonInput;

    public final RecyclerView attachmentList;
    public final AutoCompleteTextView typeDropdown;
    public final MaterialButton dateButton;
    public final ScreenStateBinding screenState;
    // The form container, under the name AlertDialogFragment anchors its permission message to.
    public final View anchorView;


    /**
     * Inflates absence_justify_fragment with the default binding component, and adds the view to
     * root when attach is true; the cast assumes that layout's binding extends this class.
     */
    public static AbsenceJustifyFragmentBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attach) {
        return (AbsenceJustifyFragmentBinding) inflateInternal(
                inflater, R.layout.absence_justify_fragment, root, attach, DataBindingUtil.getDefaultComponent());
    }

    /**
     * typeLayout and reasonLayout are accepted to keep the slot order but are not
     * stored; rootLayout is kept as anchorView. Only the fields declared above are reachable.
     */
    public AbsenceJustifyFragmentBinding(Object component, View root, int fieldCount,
            MaterialButton submitButton,
            ConstraintLayout rootLayout,
            EditText reasonInput,
            RecyclerView attachmentList,
            AutoCompleteTextView typeDropdown,
            TextInputLayout typeLayout,
            MaterialButton dateButton,
            TextInputLayout reasonLayout,
            ScreenStateBinding screenState) {
        super(component, root, fieldCount);
        this.submitButton = submitButton;
        this.reasonInput = reasonInput;
        this.attachmentList = attachmentList;
        this.typeDropdown = typeDropdown;
        this.dateButton = dateButton;
        this.screenState = screenState;
        this.anchorView = rootLayout;
        // The include may be absent, so it is registered as a contained binding only when present.
        if (screenState != null) {
            setContainedBinding(screenState);
        }
    }

    public abstract void setViewModel(AbsenceJustifyViewModel vm);
}
