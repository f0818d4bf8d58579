/*
 * Holds the views of the homework detail screen, plus the HomeworkDetailViewModel that subclasses
 * store through setViewModel. The views are title, date and description texts, an attachment
 * recycler inside a nested scroll view, a content frame, the root constraint layout and an
 * included screen-state binding. The constructor stores each view once and then exposes four of
 * them a second time under other field names. inflate builds the binding from the
 * homework_detail_fragment layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.homework.HomeworkDetailViewModel;
import pt.fenbevio.oceanus.R;

public abstract class HomeworkDetailFragmentBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView dateText;
    public final TextView descriptionText;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TextView subtitleText;
    public final FrameLayout contentFrame;
    public final ConstraintLayout rootLayout;
    public final ScreenStateBinding screenState;
    public HomeworkDetailViewModel homeworkViewModel;

    // The views under the names HomeworkDetailFragment and HomeworkDetailBinding use.
    public final RecyclerView attachmentList;
    public final TextView createdDate;
    public final TextView deliveryDate;
    public final TextView description;

    public HomeworkDetailFragmentBinding(Object bindingComponent, View root,
            int localFieldCount, TextView labelText,
            TextView titleText, TextView dateText, TextView descriptionText, RecyclerView recyclerView,
            NestedScrollView scrollView, TextView subtitleText,
            FrameLayout contentFrame, ConstraintLayout rootLayout,
            ScreenStateBinding screenState, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.contentFrame = contentFrame;
        this.rootLayout = rootLayout;
        this.screenState = screenState;
        // These four assignments alias existing views rather than adding new ones. attachmentList
        // is recyclerView, createdDate is titleText, deliveryDate is dateText and description is
        // descriptionText, so changing a view through either name changes the same widget.
        this.attachmentList = recyclerView;
        this.createdDate = titleText;
        this.deliveryDate = dateText;
        this.description = descriptionText;
        // A null include skips registration and leaves screenState null.
        if (screenState != null) {
            setContainedBinding(screenState);
        }
    }

    public abstract void setViewModel(HomeworkDetailViewModel viewModel);

    public static HomeworkDetailFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return (HomeworkDetailFragmentBinding) ViewDataBinding.m(
                inflater,
                R.layout.homework_detail_fragment,
                root,
                attachToRoot,
                d.k.g_2.b);
    }
}
