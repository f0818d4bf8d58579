/*
 * Holds the view references for the exam screen (a recent exams list, an all exams list, a
 * container and a screen-state include) and inflates exam_fragment. The constructor accepts the
 * two labels and the scroll view but does not store them. The include is registered as a contained
 * binding only when it is present.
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

import app.exam.ExamViewModel;
import pt.fenbevio.oceanus.R;

public abstract class ExamFragmentBinding extends ViewDataBinding {

    public final ScreenStateBinding screenState;
    public final RecyclerView allExamsList;
    public final RecyclerView recentExamsList;
    public final FrameLayout container;
    public ExamViewModel viewModel;

    public ExamFragmentBinding(Object component, View root, int fieldCount,
            TextView label1,
            RecyclerView allList,
            NestedScrollView scroll,
            TextView label2,
            RecyclerView recentList,
            FrameLayout container,
            ScreenStateBinding screenState) {
        super(component, root, fieldCount);
        this.allExamsList = allList;
        this.recentExamsList = recentList;
        this.container = container;
        this.screenState = screenState;
        if (screenState != null) {
            setContainedBinding(screenState);
        }
    }

    public abstract void setViewModel(ExamViewModel vm);


    /**
     * Inflates exam_fragment with the default binding component; the cast assumes that layout's
     * binding extends this class.
     */
    public static ExamFragmentBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attach) {
        return (ExamFragmentBinding) inflateInternal(
                inflater, R.layout.exam_fragment, root, attach, DataBindingUtil.getDefaultComponent());
    }
}
