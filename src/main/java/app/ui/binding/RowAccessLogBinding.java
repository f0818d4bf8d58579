/*
 * Base binding for an access log row, holding three TextViews and an ImageView as final fields.
 * Implementations set its AccessLogItem field through setViewModel, and inflate() creates it from
 * R.layout.row_access_log.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import d.k.ViewDataBinding;

import app.accesslog.ui.AccessLogItem;
import pt.fenbevio.oceanus.R;

public abstract class RowAccessLogBinding extends ViewDataBinding {

    public final TextView labelText;
    public final TextView valueText;
    public final TextView statusText;
    public final ImageView iconImage;

    public AccessLogItem viewModel;

    public RowAccessLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelText, TextView valueText, TextView statusText, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.iconImage = iconImage;
    }

    public abstract void setViewModel(AccessLogItem viewModel);

    public static RowAccessLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged; the cast throws ClassCastException if the
        // layout gives another binding type.
        return (RowAccessLogBinding)m(inflater, R.layout.row_access_log, root, attachToRoot, d.k.g_2.b);
    }

}
