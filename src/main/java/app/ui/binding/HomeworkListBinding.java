/*
 * Declares the homework list screen's views and its HomeworkViewModel variable, including an
 * included screen-state layout. setViewModel and the bindings are left to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pt.fenbevio.oceanus.R;
import app.homework.HomeworkViewModel;

public abstract class HomeworkListBinding extends ViewDataBinding {

    public final RecyclerView homeworkList;
    public final RecyclerView groupList;
    public final FrameLayout stateFrame;
    public final ScreenStateBinding stateInclude;
    public HomeworkViewModel mViewModel;

    public HomeworkListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView education, RecyclerView homeworkList, NestedScrollView graphLayout, TextView graphTitle, RecyclerView groupList, FrameLayout stateFrame, ScreenStateBinding stateInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeworkList = homeworkList;
        this.groupList = groupList;
        this.stateFrame = stateFrame;
        this.stateInclude = stateInclude;
        // Registering the include as contained sends its rebind requests through this binding, so
        // both are bound in one pass.
        setContainedBinding(this.stateInclude);
    }


    public static HomeworkListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates homework_list_fragment with the default component. The cast needs that layout's
        // binding class to extend this one.
        return (HomeworkListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.homework_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(HomeworkViewModel viewModel);
}
