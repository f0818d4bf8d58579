/*
 * Abstract binding base for a documents screen that holds a RecyclerView, an empty-state
 * FrameLayout and an included screen-state binding, with the DocumentsViewModel kept in mItem.
 * Subclasses supply setItem, and inflate builds the layout from R.layout.documents_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.DocumentsViewModel;
import pt.fenbevio.oceanus.R;

public abstract class DocumentsFragmentBinding extends ViewDataBinding {

    public DocumentsViewModel mItem;

    public final RecyclerView recyclerView;

    public final FrameLayout emptyContainer;

    public final ScreenStateBinding screenState;

    public DocumentsFragmentBinding(Object _bindingComponent, View _root,
                                    int _localFieldCount, RecyclerView recyclerView, FrameLayout emptyContainer, ScreenStateBinding screenState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.screenState = screenState;
        // Only a non-null included binding is registered as contained.
        if (screenState != null) {
            setContainedBinding(screenState);
        }
    }

    public abstract void setItem(DocumentsViewModel item);

    public static DocumentsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Casts the generic binding returned for documents_fragment to this type.
        return (DocumentsFragmentBinding) ViewDataBinding.m(inflater, R.layout.documents_fragment, root, attachToRoot, d.k.g_2.b);
    }
}
