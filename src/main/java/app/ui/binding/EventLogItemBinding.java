/*
 * Binds one access-log row. setViewModel stores an AccessLogItem and marks a dirty bit, and h
 * later reads the item's AccessLog and pushes its date-time, direction, reason and icon into the
 * four views. The dirty state lives in a single long guarded by the instance lock: bit 1 means a
 * new view model and bit 2 means a full refresh requested by n. The constructor calls n last, so
 * the first pass through h fills every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;

import app.ui.BindingAdapters;
import app.accesslog.ui.AccessLogItem;
import lib.common.util.binding.TextBindings;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.accesslog.AccessLog;
import androidx.appcompat.content.res.AppCompatResources;

public class EventLogItemBinding extends RowAccessLogBinding {

    /**
     * Starts with every bit set, but the constructor's call to n replaces it with 2 before any
     * pass.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout itemRoot;

    public EventLogItemBinding(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 5, null, null));
    }

    // The layout's views are mapped once and handed over here.
    private EventLogItemBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (ImageView) bindings[1]);
        labelText.setTag(null);
        valueText.setTag(null);
        statusText.setTag(null);
        iconImage.setTag(null);
        itemRoot = (ConstraintLayout) bindings[0];
        itemRoot.setTag(null);
        root.setTag(d.k.s.a.dataBinding, this);
        n();
    }

    @Override
    public void h() {
        String icon = null;
        String datetime = null;
        String reason = null;
        String direction = null;
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a bit that setViewModel sets after
        // this point survives for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AccessLogItem viewModel = this.viewModel;
        // Mask 3 covers both bits, so a new view model (1) or a full refresh (2) re-reads all four
        // values. With no view model or no AccessLog, every value stays null and the views receive
        // nulls.
        if ((dirtyFlags & 3L) != 0) {
            AccessLog log = null;
            if (viewModel != null) {
                log = viewModel.accessLog;
            }
            if (log != null) {
                datetime = log.getDateTime();
                icon = log.getIcon();
                reason = log.getReason();
                direction = log.getDiretion();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            BindingAdapters.setDateTime(labelText, datetime);
            TextBindings.setText(valueText, direction);
            BindingAdapters.setStringOrGone(statusText, reason);
            ImageView view = iconImage;
            // The placeholder drawable is looked up from the image view's own context on every
            // pass.
            BindingAdapters.loadImageFit(view, icon,
                    AppCompatResources.getDrawable(view.getContext(), R.drawable.user_placeholder));
        }
    }

    @Override
    public void setViewModel(AccessLogItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        e(7);
        super.C();
    }

    @Override
    public boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void n() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        C();
    }

    /**
     * Returns false for every id, since both paths through the switch do.
     */
    @Override
    public boolean x(int id, Object targetView, int sourceId) {
        switch (id) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 7 is accepted; any other id is ignored and reported as false.
        if (7 == variableId) {
            setViewModel((AccessLogItem) variable);
            return true;
        }
        return false;
    }
}
