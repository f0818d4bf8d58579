/*
 * Shows a SubtitleItem's label in the row's description text. setItem sets bit 1 and invalidateAll
 * sets bit 2. executeBindings reads and clears the flags under the lock, and when either bit is
 * set it writes the label, which is null when no item is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ementa.SubtitleItem;
import lib.common.util.binding.TextBindings;

public class EmentaServiceRowBindingImpl extends EmentaServiceRowBinding {

    public final ConstraintLayout rootLayout;
    /**
     * The constructor's invalidateAll overwrites this with 2, so the first pass binds whatever
     * item is current.
     */
    public long dirtyFlags = -1L;

    public EmentaServiceRowBindingImpl(DataBindingComponent component, View root) {
        // Two slots with no include or id map: slot 0 becomes the root ConstraintLayout and slot 1
        // the description text.
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private EmentaServiceRowBindingImpl(DataBindingComponent component, View root, Object[] os) {
        super(component, root, 0,
                (TextView)os[1]
        );

        descriptionText.setTag((Object)null);
        rootLayout = (ConstraintLayout)os[0];
        rootLayout.setTag((Object)null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        SubtitleItem item = this.item;
        String label = null;

        long bits = dirty & 3L;
        // With a null item the label stays null, and that null is still passed to
        // TextBindings.setText.
        if (bits != 0L && item != null)
            label = item.label;
        if ((dirty & 3L) != 0L)
            TextBindings.setText(descriptionText, label);
    }

    @Override
    public void setItem(SubtitleItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int bindingIndex) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setItem((SubtitleItem) variable);
            return true;
        }
        return false;
    }
}
