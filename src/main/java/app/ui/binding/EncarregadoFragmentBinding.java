/*
 * Holds the views of the guardian profile screen (email and name texts, a round photo and an
 * options list) plus the GuardianViewModel they display. The subclass implements
 * setEncarregadoViewModel. setViewModel and the recyclerView field give the same setter and list
 * under a second name. inflate builds the binding from R.layout.encarregado_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.civ.CircleImageView;

import app.ui.account.guardian.GuardianViewModel;
import pt.fenbevio.oceanus.R;

public abstract class EncarregadoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView emailView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final CircleImageView photoView;

  @Bindable
  public GuardianViewModel mEncarregadoViewModel;

  // The options list under the name GuardianFragment uses.
  @NonNull
  public final RecyclerView recyclerView;

  public EncarregadoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emailView, View headerBackground, TextView nameView, RecyclerView optionsList,
      CircleImageView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailView = emailView;
    this.nameView = nameView;
    this.optionsList = optionsList;
    this.photoView = photoView;
    // recyclerView and optionsList are the same RecyclerView object, so either name reaches the
    // one list.
    this.recyclerView = optionsList;
  }

  public abstract void setEncarregadoViewModel(@Nullable GuardianViewModel encarregadoViewModel);

  /**
   * The name GuardianFragment passes the view model by.
   */
  public void setViewModel(@Nullable GuardianViewModel viewModel) {
    // Delegates straight to the abstract setter, so the subclass's dirty flag and rebind apply
    // whichever name is used.
    setEncarregadoViewModel(viewModel);
  }

  @NonNull
  public static EncarregadoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates encarregado_fragment with DataBindingUtil's default component; root and
    // attachToRoot pass through unchanged.
    return ViewDataBinding.<EncarregadoFragmentBinding>inflateInternal(inflater, R.layout.encarregado_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
