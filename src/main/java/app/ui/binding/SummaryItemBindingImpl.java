/*
 * Fills a summary row from a SummaryViewState: the date and subject of its summary, and whether
 * the attachments label and list are shown. setSummaryViewModel sets bit 1 and invalidateAll sets
 * bit 2. executeBindings reads and clears the flags under the lock, and when either bit is set it
 * applies visibility and text from the current state. No observable fields are tracked, so changes
 * inside the state object reach the views only when the state is set again or the binding is
 * invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BindingAdapters;
import app.ui.summary.SummaryViewState;
import lib.common.util.binding.TextBindings;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.summary.Summary;

public class SummaryItemBindingImpl extends RowSummaryBinding {

    // Views without binding expressions, mapped to their slot in the bindings array
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.summary_class_number, 5);
        viewIndexes.put(R.id.summary_time_range, 6);
        viewIndexes.put(R.id.summary_teacher, 7);
        viewIndexes.put(R.id.summary_summary, 8);
    }

    public SummaryItemBindingImpl(DataBindingComponent component, View root) {
        // Nine slots: the id map fills slots 5 to 8, slot 0 is the root ConstraintLayout, and
        // slots 1 to 4 are the views given values below.
        this(component, root, mapBindings(component, root, 9, null, viewIndexes));
    }

    private SummaryItemBindingImpl(DataBindingComponent component, View root, Object[] os) {
        // Each array index is cast into a parent constructor parameter position, so reordering
        // either side changes which view a field points to.
        super(component, root, 0,
                (TextView)os[3], (RecyclerView)os[4], (TextView)os[5],
                (TextView)os[2], (TextView)os[1], (TextView)os[8],
                (TextView)os[7], (TextView)os[6]);
        rootLayout = (ConstraintLayout)os[0];
        rootLayout.setTag((Object)null);
        attachmentsLabel.setTag((Object)null);
        absenceList.setTag((Object)null);
        dateText.setTag((Object)null);
        subjectText.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Reading and zeroing the flags in one locked step means a state set during this pass
        // triggers another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            dirtyFlags = 0L;
        }
        SummaryViewState state = viewState;
        int visibility = 0;
        Summary summary = null;
        String date = null;
        String subject = null;

        long bits = dirty & 3L;
        if (bits != 0L) {
            boolean showAttachments = false;
            // Example: a null state leaves showAttachments false, so the label and list are set to
            // GONE, and a null date and subject are passed on.
            if (state != null) {
                showAttachments = state.showAttachments;
                summary = state.summary;
            }
            if (bits != 0L) dirty |= (showAttachments ? 8L : 4L);
            visibility = showAttachments ? View.VISIBLE : View.GONE;

            if (summary != null) {
                date = summary.getDate();
                subject = summary.getSubject();
            }
        }

        if ((dirty & 3L) != 0L) {
            this.attachmentsLabel.setVisibility(visibility);
            this.absenceList.setVisibility(visibility);
            // The date string goes through BindingAdapters.setTimestamp rather than being set on
            // the view directly.
            BindingAdapters.setTimestamp(dateText, date);
            TextBindings.setText(this.subjectText, subject);
        }
    }

    @Override
    public void setSummaryViewModel(SummaryViewState vm) {
        viewState = vm;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setSummaryViewModel passes to notifyPropertyChanged.
        if (7 == variableId) {
            setSummaryViewModel((SummaryViewState) variable);
            return true;
        }
        return false;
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
}
