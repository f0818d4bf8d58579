/*
 * Holds the single description TextView of a row_ementa_service row together with the SubtitleItem
 * it shows. inflate builds the concrete binding with the default component, and the abstract
 * setItem is the way to supply a new item.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import app.ementa.SubtitleItem;
import pt.fenbevio.oceanus.R;

public abstract class EmentaServiceRowBinding extends ViewDataBinding {

    public final TextView descriptionText;

    public SubtitleItem item;

    public abstract void setItem(SubtitleItem item);



    public static EmentaServiceRowBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attach) {
        return (EmentaServiceRowBinding) inflateInternal(
                inflater, R.layout.row_ementa_service, root, attach, DataBindingUtil.getDefaultComponent());
    }

    public EmentaServiceRowBinding(Object component, View root, int fieldCount,
            TextView descriptionText) {
        super(component, root, fieldCount);
        this.descriptionText = descriptionText;
    }
}
