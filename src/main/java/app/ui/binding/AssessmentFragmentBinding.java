/*
 * Declares the assessment screen's views, an included screen-state binding and a view model
 * variable, and inflates assessment_fragment. The views are the scroll view, the content frame,
 * and the recent and all lists with their labels and header. The view model is supplied through
 * the abstract setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.assessment.ui.AssessmentViewModel;
import pt.fenbevio.oceanus.R;

public abstract class AssessmentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView allHeader;

  @NonNull
  public final RecyclerView allList;

  @NonNull
  public final TextView allLabel;

  @NonNull
  public final FrameLayout contentFrame;

  @Nullable
  public final ScreenStateBinding includedBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView recentLabel;

  /**
   * Public and starts null; nothing in this class assigns it.
   */
  public AssessmentViewModel viewModel = null;

  @NonNull
  public final RecyclerView recentList;

  public AssessmentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, FrameLayout contentFrame, TextView recentLabel,
      RecyclerView recentList, TextView allLabel, TextView allHeader, RecyclerView allList,
      ScreenStateBinding includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.contentFrame = contentFrame;
    this.recentLabel = recentLabel;
    this.recentList = recentList;
    this.allLabel = allLabel;
    this.allHeader = allHeader;
    this.allList = allList;
    this.includedBinding = includedBinding;
    // Registers the included binding as a child of this one, so it is tied to this binding's
    // lifecycle and rebinding.
    setContainedBinding(this.includedBinding);
  }

  @NonNull
  public static AssessmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates assessment_fragment with the default binding component and casts the result to this
    // type.
    return (AssessmentFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.assessment_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable AssessmentViewModel viewModel);
}
