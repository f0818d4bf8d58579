/*
 * Fills an absence row from an AbsenceEntry using dirty bits. setAbsence sets bit 1 and
 * invalidateAll sets bit 2, and each then requests a rebind. When either bit is set,
 * executeBindings writes the status label and colour, the subject, and the visibility of the
 * action button and checkbox. No observable fields are tracked, so the row refreshes only when a
 * new entry is set or the binding is invalidated.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import absence.justify.filter.AbsenceEntry;
import lib.common.util.binding.TextBindings;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.absence.Absence;

public class AbsenceRowBindingImpl extends AbsenceRowBinding {

    /**
     * Slots 5 to 9 come from this id map; slot 0 and slots 1 to 4 are the views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray viewIds;
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.absence_start_time, 5);
        viewIds.put(R.id.absence_end_time, 6);
        viewIds.put(R.id.absence_is_equivalence, 7);
        viewIds.put(R.id.absence_type, 8);
        viewIds.put(R.id.absence_reason, 9);
    }

    public AbsenceRowBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 10, null, viewIds));
    }

    /**
     * The array index each view is read from decides which field it lands in, so the casts must
     * follow the parent constructor's parameter order.
     */
    private AbsenceRowBindingImpl(DataBindingComponent component, View root, Object[] os) {
        super(component, root, 0,
                (TextView)os[6], (TextView)os[7], (TextView)os[3], (MaterialButton)os[4], (TextView)os[9],
                (TextView)os[1], (MaterialCheckBox)os[2], (TextView)os[5], (TextView)os[8]);

        // Tags on the bound views are cleared once mapping is done, and the root is then tagged
        // with this binding so it can be looked up from the view.
        statusText.setTag((Object)null);
        actionButton.setTag((Object)null);
        subjectText.setTag((Object)null);
        equivalenceCheckBox.setTag((Object)null);
        rootLayout = (ConstraintLayout)os[0];
        rootLayout.setTag((Object)null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        boolean actionBtnIsVisible = false;
        boolean actionBtnIsEnabled = false;
        int statusColor = 0;
        String statusLabel = null;

        long dirty;
        // Flags are read and reset in one locked step, so a setAbsence that arrives during this
        // pass sets them again and triggers another pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        AbsenceEntry data = absence;
        Absence absence;
        String subject = null;
        boolean isJustified = false;
        boolean editable = false;

        long bits = dirty & 3L;
        if (bits != 0L) {
            absence = null;

            // With a null entry, isJustified stays false: the label reads not justified in orange,
            // the subject is passed as null, and both the button and the checkbox are hidden.
            if (data != null) {
                absence = data.absence;
                actionBtnIsVisible = data.justified;
                editable = data.editable;
            }
            if (bits != 0L) {
                dirty |= actionBtnIsVisible
                        ? 32L : 16L;
            }

            if ((dirty & 3L) != 0L) {
                dirty |= editable
                        ? 512L : 256L;
            }

            if (absence != null) {
                subject = absence.getSchoolSubject();
                isJustified = absence.isJustified();
            }
            if ((dirty & 3L) != 0L) {
                dirty |= isJustified
                        ? 8L | 128L : 4L | 64L;
            }

            // Example: a justified absence gets the absence_justified string in progress_green;
            // any other absence gets absence_not_justified in progress_orange.
            Resources res = statusText.getResources();
            statusColor = getColorFromResource(
                    statusText,
                    isJustified ? R.color.progress_green : R.color.progress_orange
            );
            statusLabel = res.getString(
                    isJustified ? R.string.absence_justified : R.string.absence_not_justified
            );

            actionBtnIsEnabled = editable;
        }
        if ((dirty & 3L) != 0L) {
            TextBindings.setText(statusText, statusLabel);
            statusText.setTextColor(statusColor);
            // The action button follows the entry's justified flag, while the checkbox follows its
            // editable flag.
            actionButton.setVisibility(actionBtnIsVisible
                    ? View.VISIBLE
                    : View.GONE
            );
            TextBindings.setText(subjectText, subject);
            equivalenceCheckBox.setVisibility(actionBtnIsEnabled
                    ? View.VISIBLE
                    : View.GONE
            );
        }
    }

    @Override
    public void setAbsence(AbsenceEntry entry) {
        this.absence = entry;
        synchronized (this) {
            // Bit 1 records that the entry changed; 7 is the same variable id that setVariable
            // matches.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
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
    public boolean onFieldChange(int index, Object object, int bindingIndex) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setAbsence((AbsenceEntry) variable);
            return true;
        }
        return false;
    }
}
