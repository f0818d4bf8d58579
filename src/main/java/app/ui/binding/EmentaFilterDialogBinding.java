/*
 * Declares the meal filter dialog's views: two toggle groups, three option buttons, and save and
 * cancel buttons. A MealFilterViewModel is supplied through setFilter. The two label TextViews and
 * the actions layout are constructor parameters only and are not kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ementa.MealFilterViewModel;
import pt.fenbevio.oceanus.R;

public abstract class EmentaFilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  /**
   * The three option buttons are shown or hidden by EmentaFilterDialogBindingImpl according to
   * which meal states the filter offers.
   */
  @NonNull
  public final MaterialButton optionButtonA;

  @NonNull
  public final MaterialButtonToggleGroup estadoToggleGroup;

  @NonNull
  public final MaterialButton optionButtonB;

  @NonNull
  public final MaterialButton optionButtonC;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButtonToggleGroup serviceToggleGroup;

  /**
   * Starts null. EmentaFilterDialogBindingImpl's setFilter assigns it directly, and its
   * executeBindings reads it back.
   */
  public MealFilterViewModel filter = null;

  /**
   * The views arrive by position, and the Impl passes them from slots in this exact order, so
   * reordering the parameters breaks the mapping.
   */
  public EmentaFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, MaterialButton optionButtonA,
      MaterialButtonToggleGroup estadoToggleGroup, TextView ementaFilterEstadoLabel,
      MaterialButton optionButtonB, MaterialButton optionButtonC, MaterialButton saveButton,
      MaterialButtonToggleGroup serviceToggleGroup, TextView ementaFilterServiceLabel,
      ConstraintLayout ementaFilterrActions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.optionButtonA = optionButtonA;
    this.estadoToggleGroup = estadoToggleGroup;
    this.optionButtonB = optionButtonB;
    this.optionButtonC = optionButtonC;
    this.saveButton = saveButton;
    this.serviceToggleGroup = serviceToggleGroup;
  }

  @NonNull
  public static EmentaFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates filter_ementa_dialog_fragment with the default binding component; the cast turns
    // the result into this type.
    return (EmentaFilterDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.filter_ementa_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setFilter(@Nullable MealFilterViewModel filter);
}
