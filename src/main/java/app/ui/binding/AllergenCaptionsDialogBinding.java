/*
 * Declares the view fields for the allergen captions dialog and inflates its layout. Only the
 * captions list and the OK button are stored as fields. The scroll container, the label and the
 * actions layout arrive in the constructor but are not kept, so code that needs them must look
 * them up from the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import pt.fenbevio.oceanus.R;

public abstract class AllergenCaptionsDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView captionsList;

  @NonNull
  public final MaterialButton okButton;

  /**
   * The parameter order must match AllergenCaptionsDialogBindingImpl, which passes the views in
   * this order: container, label, list, OK button, actions.
   */
  public AllergenCaptionsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScrollView Allergenecaptionscontainer, TextView AllergenCaptionsLabel,
      RecyclerView captionsList, MaterialButton okButton, ConstraintLayout actions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionsList = captionsList;
    this.okButton = okButton;
  }

  @NonNull
  public static AllergenCaptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates allergen_captions_dialog_fragment with the default binding component; the cast
    // turns the returned binding into this type.
    return (AllergenCaptionsDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.allergen_captions_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
