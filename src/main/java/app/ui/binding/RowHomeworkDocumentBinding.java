/*
 * Abstract binding base for a homework document row that holds the card, title text and thumbnail
 * views plus the MediaRow in mItem. Subclasses implement setItem, and inflate builds the layout
 * from R.layout.row_homework_document.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import d.k.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.homework.MediaRow;
import pt.fenbevio.oceanus.R;

public abstract class RowHomeworkDocumentBinding extends ViewDataBinding {

    public final MaterialCardView cardView;

    public final TextView titleView;

    public final ImageView thumbView;

    /**
     * Row model, written by setItem implementations and read when the views are refreshed.
     */
    public MediaRow mItem;

    public RowHomeworkDocumentBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, MaterialCardView cardView, TextView titleView, ImageView thumbView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleView = titleView;
        this.thumbView = thumbView;
    }

    public abstract void setItem(MediaRow item);

    public static RowHomeworkDocumentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Casts the generic binding returned for row_homework_document to this type.
        return (RowHomeworkDocumentBinding) ViewDataBinding.m(inflater, R.layout.row_homework_document, root, attachToRoot, d.k.g_2.b);
    }
}
