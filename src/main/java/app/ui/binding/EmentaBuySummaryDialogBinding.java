/*
 * Abstract binding for the buy summary dialog layout. It keeps references to the buy and cancel
 * buttons, the total and price labels, two recycler lists and the summary text, plus a bindable
 * summary view model. A subclass supplies setViewModel, and inflate builds the layout through the
 * base class's internal inflation with the default binding component, returning the typed binding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.summary.SummaryViewModel;
import com.google.android.material.button.MaterialButton;

import pt.fenbevio.oceanus.R;

public abstract class EmentaBuySummaryDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final RecyclerView extrasList;

  @NonNull
  public final TextView summaryText;

  /**
   * Holds the view model given to setViewModel; the Bindable mark gives it a property id that
   * change notifications can use.
   */
  @Bindable
  public SummaryViewModel mViewModel;

  public EmentaBuySummaryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, MaterialButton buyButton, MaterialButton cancelButton,
      ScrollView summaryContainer, TextView totalLabel, TextView priceLabel, RecyclerView itemsList,
      RecyclerView extrasList, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.cancelButton = cancelButton;
    this.totalLabel = totalLabel;
    this.priceLabel = priceLabel;
    this.itemsList = itemsList;
    this.extrasList = extrasList;
    this.summaryText = summaryText;
  }

  public abstract void setViewModel(@Nullable SummaryViewModel viewModel);

  @NonNull
  public static EmentaBuySummaryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the summary dialog layout and returns its binding; attachToRoot decides whether the
    // new view is added to root, as with LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ementa_buy_summary_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
