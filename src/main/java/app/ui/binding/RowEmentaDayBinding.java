/*
 * Abstract binding for a menu day-header row with a single day label, created from row_ementa_day
 * by inflate with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import pt.fenbevio.oceanus.R;

public abstract class RowEmentaDayBinding extends ViewDataBinding {
    @NonNull
    public final TextView dayLabel;

    public static RowEmentaDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The cast only holds if that layout's binding class extends this one.
        return (RowEmentaDayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_ementa_day, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public RowEmentaDayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dayLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayLabel = dayLabel;
    }
}
