/*
 * Holds the label text and icon image of one allergen row, together with the allergen and liked
 * values that concrete subclasses store through the two abstract setters. The static inflate
 * builds the row from the row_allergen layout and casts the result to this type, so the cast
 * throws ClassCastException if that layout yields another binding type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import d.k.ViewDataBinding;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.ementa.Allergen;

public abstract class AllergenRowBinding extends ViewDataBinding {

    public final TextView labelText;
    public final ImageView iconImage;
    public Allergen allergen;
    public Boolean liked;

    public AllergenRowBinding(Object bindingComponent, View root, int localFieldCount,
            TextView label, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = label;
        this.iconImage = iconImage;
    }

    public abstract void setAllergen(Allergen allergen);
    public abstract void setLiked(Boolean liked);

    public static AllergenRowBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return (AllergenRowBinding) ViewDataBinding.m(inflater, R.layout.row_allergen,
                root, attachToRoot, d.k.g_2.b);
    }
}
