/*
 * Binds one allergen row: an Allergen supplies the description text and the icon URL, and a
 * nullable Boolean liked flag sets the icon size and whether the description shows. Each setter
 * stores its value, ORs a bit into dirtyFlags and requests a rebind, and executeBindings later
 * uses those bits to update only the views whose inputs changed. Bit 1 is the allergen, bit 2 is
 * liked and bit 4 is a full invalidation, so mask 5 means allergen-or-all and mask 6 means
 * liked-or-all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.ementa.Allergen;
import app.ui.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AllergenRowBindingImpl extends AllergenRowBinding {

    public final ConstraintLayout root;
    // The base's label and icon under the names used below.
    public final TextView description;
    public final ImageView icon;
    /**
     * Starts with all bits set, and the constructor's invalidateAll call replaces that with 4. It
     * is always read and written under the instance lock.
     */
    public long dirtyFlags = -1;

    public AllergenRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 is the root layout, 1 the icon and 2 the label, and the
        // private constructor casts them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private AllergenRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1]);
        this.description = labelText;
        this.icon = iconImage;
        this.description.setTag(null);
        this.icon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Tagging the root with this binding under the dataBinding id lets the binding be found
        // again from its view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero observed fields, so no field change can dirty this
        // binding.
        return false;
    }

    @Override
    public void setAllergen(Allergen Allergen) {
        this.allergen = Allergen;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public void setLiked(Boolean Liked) {
        this.liked = Liked;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String AllergenAllergenUrl = null;
        java.lang.String AllergenAllergenDesc = null;
        Allergen Allergen = this.allergen;
        boolean LikedUnboxLiked = false;
        float iconLikedGetDimensionIconIconR_dimen_allergen_icon_largeIconR_dimen_allergen_icon_small = 0;
        int iconLikedVISIBLEGONE = 0;
        java.lang.Boolean Liked = this.liked;
        long allergenFlags = dirtyFlags & 5;
        if (allergenFlags != 0) {
            if (Allergen != null) {
                AllergenAllergenUrl = Allergen.getAllergenUrl();
                AllergenAllergenDesc = Allergen.getAllergenDesc();
            }

        }
        if ((dirtyFlags & 6) != 0) {
            // safeUnbox turns a null flag into false, so an unset liked value gives the small icon
            // and a hidden description.
            LikedUnboxLiked = ViewDataBinding.safeUnbox(Liked);
            if ((dirtyFlags & 6) != 0) {
                if (LikedUnboxLiked) {
                    // These bits only record, on the local copy, which branch was taken.
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                }
            }

            // Liked allergens get the large icon and a visible description.
            iconLikedGetDimensionIconIconR_dimen_allergen_icon_largeIconR_dimen_allergen_icon_small = this.icon.getResources().getDimension(LikedUnboxLiked ? R.dimen.allergen_icon_large : R.dimen.allergen_icon_small);
            iconLikedVISIBLEGONE = LikedUnboxLiked ? View.VISIBLE : View.GONE;
        }
        // With a null allergen both strings stay null: the label is cleared and loadImage gets a
        // null URL together with the attachment drawable.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.description, AllergenAllergenDesc);
            BindingAdapters.loadImage(this.icon, AllergenAllergenUrl, AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.attachment));
        }
        // Example: after only setLiked(true), dirtyFlags is 2. Since 2 & 5 is zero, the text and
        // image are left alone; since 2 & 6 is nonzero, the description turns VISIBLE and the icon
        // gets the large dimension.
        if ((dirtyFlags & 6) != 0) {
            this.description.setVisibility(iconLikedVISIBLEGONE);
            BindingAdapters.setSize(this.icon, iconLikedGetDimensionIconIconR_dimen_allergen_icon_largeIconR_dimen_allergen_icon_small);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 5 match the notifyPropertyChanged ids used by the two setters, and any other
        // id returns false.
        if (1 == variableId) {
            setAllergen((Allergen) variable);
            return true;
        }
        if (5 == variableId) {
            setLiked((Boolean) variable);
            return true;
        }
        return false;
    }
}
