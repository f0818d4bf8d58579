/*
 * Binds a purchase summary dialog with two lists, buy items and cancel items, each paired with a
 * label that is shown or hidden according to whether its list is empty. setViewModel sets dirty
 * bit 1 and n() sets bit 2. When either bit is set, h() reads buyItems and cancelItems from the
 * SummaryViewModel and turns each list's emptiness into a visibility. The remaining views
 * (container, total, action bar, confirm and cancel buttons) are only looked up by id and passed
 * to the parent type.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.summary.SummaryItem;
import app.summary.SummaryViewModel;
import pt.fenbevio.oceanus.R;

public class EmentaBuySummaryBinding
        extends EmentaBuySummaryDialogBinding {
    public long mDirtyFlags;

    public final RelativeLayout rootLayout;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ementa_buy_summary_container, 5);
        sViewsWithIds.put(R.id.ementa_buy_summary_total, 6);
        sViewsWithIds.put(R.id.absence_filter_actions, 7);
        sViewsWithIds.put(R.id.ementa_buy_summary_confirm, 8);
        sViewsWithIds.put(R.id.ementa_buy_summary_cancel, 9);
    }

    public EmentaBuySummaryBinding(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, q(bindingComponent, root, 10, (ViewDataBinding.f_2) null, sViewsWithIds));
    }

    private EmentaBuySummaryBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (MaterialButton) bindings[9], (MaterialButton) bindings[8],
                (ScrollView) bindings[5], (TextView) bindings[1], (TextView) bindings[3], (RecyclerView) bindings[2],
                (RecyclerView) bindings[4], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.totalLabel.setTag((Object) null);
        this.priceLabel.setTag((Object) null);
        this.itemsList.setTag((Object) null);
        this.extrasList.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        root.setTag(d.k.s.a.dataBinding, this);
        this.n();
    }

    @Override
    public boolean l() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void n() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.C();
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void h() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The model is read once into a local, so the whole pass uses the model seen at its start.
        SummaryViewModel viewModel = this.mViewModel;
        int itemsVisibility = 0;
        int extrasVisibility = 0;
        long viewModelDirty = dirtyFlags & 3L;
        if (viewModelDirty != 0L) {
            List<SummaryItem> itemsList = null;
            List<SummaryItem> extrasList = null;
            if (viewModel != null) {
                itemsList = viewModel.buyItems;
                extrasList = viewModel.cancelItems;
            }

            // A null list counts as not empty, so it and its label stay visible. Only a list that
            // exists and has no entries hides them.
            boolean itemsEmpty = itemsList != null ? itemsList.isEmpty() : false;
            if (viewModelDirty != 0L) {
                // Bits 16/32 here and 4/8 below only record the chosen branch in the local copy.
                // Nothing later in this method tests them.
                dirtyFlags |= itemsEmpty ? 32L : 16L;
            }

            boolean extrasEmpty = extrasList != null ? extrasList.isEmpty() : false;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= extrasEmpty ? 8L : 4L;
            }

            // 8 is View.GONE and 0 is View.VISIBLE. For example, with an empty buyItems,
            // totalLabel and itemsList both get 8, while non-empty cancelItems keep priceLabel and
            // extrasList at 0.
            itemsVisibility = itemsEmpty ? 8 : 0;
            extrasVisibility = extrasEmpty ? 8 : 0;
        }

        // The visibilities default to 0, but this block runs under the same mask as the
        // computation above, so it always applies the computed values.
        if ((dirtyFlags & 3L) != 0L) {
            this.totalLabel.setVisibility(itemsVisibility);
            this.priceLabel.setVisibility(extrasVisibility);
            this.itemsList.setVisibility(itemsVisibility);
            this.extrasList.setVisibility(extrasVisibility);
        }

    }

    @Override
    public void setViewModel(SummaryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setViewModel((SummaryViewModel) variable);
            return true;
        }
        return false;
    }
}
