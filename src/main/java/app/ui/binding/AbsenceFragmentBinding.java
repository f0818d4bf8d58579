/*
 * Holds the views of the absence screen, a list and an included screen-state block, plus the
 * AbsenceSummaryViewModel they show. The concrete subclass fills these fields and reacts when
 * setAbsenceViewModel is called. inflate is the entry point that builds the whole binding from the
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import absence.justify.filter.AbsenceSummaryViewModel;
import pt.fenbevio.oceanus.R;

public abstract class AbsenceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScreenStateBinding screenState;

  @Bindable
  public AbsenceSummaryViewModel mAbsenceViewModel;

  public AbsenceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ScreenStateBinding screenState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.screenState = screenState;
    // Registers the included screenState binding with this one as soon as the field is set, before
    // any subclass code runs.
    setContainedBinding(screenState);
  }

  public abstract void setAbsenceViewModel(@Nullable AbsenceSummaryViewModel absenceViewModel);

  @NonNull
  public static AbsenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.absence_fragment with DataBindingUtil's default component and passes root
    // and attachToRoot through unchanged.
    return ViewDataBinding.<AbsenceFragmentBinding>inflateInternal(inflater, R.layout.absence_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
