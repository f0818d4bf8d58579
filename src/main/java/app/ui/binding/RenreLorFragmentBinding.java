/*
 * Its constructor stores the picker, list and included screenState views and registers screenState
 * as a contained binding when it is non-null. setItem is left to subclasses, and inflate builds
 * the layout from R.layout.child_diary_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;

import app.renrelor.RenreLorViewModel;
import pt.fenbevio.oceanus.R;

/**
 * Base binding for the child diary screen: a date picker, an entry list and the included
 * screen-state layout, all driven by a RenreLorViewModel.
 */
public abstract class RenreLorFragmentBinding extends ViewDataBinding {

    /**
     * Current view model; null until setItem stores one.
     */
    public RenreLorViewModel mItem;

    public final HorizontalPicker picker;

    public final RecyclerView list;

    public final ScreenStateBinding screenState;

    public RenreLorFragmentBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, HorizontalPicker picker, RecyclerView list, ScreenStateBinding screenState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picker = picker;
        this.list = list;
        this.screenState = screenState;
        // Registration happens only for a non-null included binding.
        if (screenState != null) {
            setContainedBinding(screenState);
        }
    }

    public abstract void setItem(RenreLorViewModel item);

    /**
     * The result is cast from the generic binding returned for child_diary_fragment.
     */
    public static RenreLorFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (RenreLorFragmentBinding) ViewDataBinding.m(inflater, R.layout.child_diary_fragment, root, attachToRoot, d.k.g_2.b);
    }
}
