/*
 * Base binding for a summary layout with an included screen-state binding, a RecyclerView and a
 * continue MaterialButton. Implementations fill its SummaryViewModel field through setViewModel,
 * and inflate() creates it from R.layout.summary_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.ui.summary.SummaryViewModel;
import pt.fenbevio.oceanus.R;

public abstract class SummaryFragmentBinding extends ViewDataBinding {

    public final ScreenStateBinding screenState;
    public final RecyclerView summaryList;
    public final MaterialButton continueButton;

    public SummaryViewModel viewModel;

    public SummaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScreenStateBinding include, RecyclerView summaryList, MaterialButton continueButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.screenState = include;
        // The include is registered as contained in this binding only when it exists.
        if (this.screenState != null) {
            setContainedBinding(this.screenState);
        }
        // The list and the button are stored as given, with no null check, unlike the include
        // above.
        this.summaryList = summaryList;
        this.continueButton = continueButton;
    }

    public abstract void setViewModel(SummaryViewModel viewModel);

    public static SummaryFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged; the cast throws ClassCastException if the
        // layout gives another binding type.
        return (SummaryFragmentBinding)m(inflater, R.layout.summary_fragment, root, attachToRoot, d.k.g_2.b);
    }

}
