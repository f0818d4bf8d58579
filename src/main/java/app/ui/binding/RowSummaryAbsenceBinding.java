/*
 * Abstract binding for an absence summary row with a title text and a value text, plus a bindable
 * AbsenceItem. inflate creates row_summary_absence with the default binding component and casts it
 * to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import app.ui.summary.AbsenceItem;

import pt.fenbevio.oceanus.R;

public abstract class RowSummaryAbsenceBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Public and bindable so layout expressions can read it; subclasses assign it through
     * setViewModel.
     */
    @Bindable
    public AbsenceItem mViewModel;

    public static RowSummaryAbsenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return (RowSummaryAbsenceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_summary_absence, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public RowSummaryAbsenceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
        TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * Concrete bindings store the item here and decide when the row is rebound.
     */
    public abstract void setViewModel(@Nullable AbsenceItem viewModel);
}
