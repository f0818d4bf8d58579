/*
 * Abstract base that stores the five row views passed to its constructor and leaves setItem to
 * subclasses. It has no included layout to register, and inflate builds it from
 * R.layout.row_child_diary_entry.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import d.k.ViewDataBinding;

import app.renrelor.RenreLorEntryHolder;
import pt.fenbevio.oceanus.R;

/**
 * Base binding for a child diary entry row: date, title, body, status and icon, filled from the
 * RenreLorEntryHolder given through setItem.
 */
public abstract class RowRenreLorEntryBinding extends ViewDataBinding {

    public final TextView dateView;

    public final TextView titleView;

    public final TextView bodyView;

    public final TextView statusView;

    public final ImageView iconView;

    /**
     * Null until a subclass's setItem stores a holder.
     */
    public RenreLorEntryHolder mItem;

    public RowRenreLorEntryBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, TextView dateView, TextView titleView, TextView bodyView, TextView statusView, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateView = dateView;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.statusView = statusView;
        this.iconView = iconView;
    }

    public abstract void setItem(RenreLorEntryHolder item);

    public static RowRenreLorEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Casts the generic binding returned for row_child_diary_entry to this type.
        return (RowRenreLorEntryBinding) ViewDataBinding.m(inflater, R.layout.row_child_diary_entry, root, attachToRoot, d.k.g_2.b);
    }
}
