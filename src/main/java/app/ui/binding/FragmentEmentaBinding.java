/*
 * Abstract binding for the menu screen. It exposes the screen's container, scroll view, list,
 * three buttons, extended floating button and an included screen-state binding as final fields
 * that the constructor fills. It also holds a bindable MenuViewModel, which concrete subclasses
 * set through setViewModel. inflate builds the layout with the default binding component and casts
 * the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ementa.MenuViewModel;

import pt.fenbevio.oceanus.R;

public abstract class FragmentEmentaBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ExtendedFloatingActionButton fab;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final ScreenStateBinding screenState;

    /**
     * Public and bindable so layout expressions can read it; subclasses assign it in setViewModel.
     */
    @Bindable
    public MenuViewModel viewModel;

    public FragmentEmentaBinding(@Nullable Object bindingComponent,
        @NonNull View root,
        int localFieldCount,
        @NonNull RecyclerView recyclerView, @NonNull MaterialButton firstButton,
        @NonNull MaterialButton secondButton, @NonNull NestedScrollView scrollView,
        @NonNull MaterialButton thirdButton, @NonNull FrameLayout container,
        @NonNull ExtendedFloatingActionButton fab, @NonNull ScreenStateBinding screenState) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.scrollView = scrollView;
        this.thirdButton = thirdButton;
        this.container = container;
        this.fab = fab;
        this.screenState = screenState;
        // Placed after screenState is assigned because it is handed that field's value and would
        // otherwise receive null.
        setContainedBinding(this.screenState);
    }

    public static FragmentEmentaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The cast only succeeds if the binding created for R.layout.ementa_fragment extends this
        // class.
        return (FragmentEmentaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ementa_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Concrete bindings decide how the model is stored and when a rebind is requested.
     */
    public abstract void setViewModel(@Nullable MenuViewModel viewModel);
}
