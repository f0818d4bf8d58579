/*
 * Renders one MealItem into its row. The item's flags decide whether the description appears as a
 * check box or as plain text, whether the box is enabled, checked and tinted, and whether price
 * and penalty use the error colour. setMealItem and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings copies and clears them and, when either bit of the 0x3 mask is
 * set, rereads the whole item and writes every view. No field of the item is observed, so a
 * changed MealItem needs setMealItem or invalidateAll before the row updates.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.ui.BindingAdapters;
import app.ementa.MealItem;
import app.ementa.MealState;
import pt.fenbevio.oceanus.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RowEmentaMealBindingImpl extends RowEmentaMealBinding  {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public RowEmentaMealBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five bound views: root 0, check box 1, description 2, price 3 and penalty 4,
        // with no includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private RowEmentaMealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, so onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (MaterialCheckBox) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.checkBox.setTag(null);
        this.menuDescView.setTag(null);
        this.priceView.setTag(null);
        this.penaltyView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // A full refresh fills the row on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and pairs with 0x1 from setMealItem in the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setMealItem(@Nullable MealItem MealItem) {
        this.mMealItem = MealItem;
        synchronized(this) {
            // 0x1 marks a new item, and 7 is the id that setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setMealItem passes to notifyPropertyChanged.
        if (7 == variableId) {
            setMealItem((MealItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The locked copy-and-clear lets a change made during the pass raise bits for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mealItemMenuDesc = null;
        int penaltyViewColor = 0;
        int checkBoxButtonTint = 0;
        MealItem mealItem = mMealItem;
        int checkBoxVisibility = 0;
        double mealItemPrice = 0;
        boolean isPenalty = false;
        boolean changeAllowed = false;
        double mealItemPenaltyValue = 0;
        boolean reserved = false;
        int menuDescViewVisibility = 0;
        boolean checkBoxShown = false;
        int penaltyViewVisibility = 0;
        int priceViewColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item every value keeps its default: the box is unchecked, disabled,
                // dark grey and hidden, the description text shows, there is no penalty, amounts
                // are zero and the description is null.
                if (mealItem != null) {
                    // read mealItem.reserved
                    reserved = mealItem.reserved;
                    // read mealItem.penaltyValue
                    mealItemPenaltyValue = mealItem.penaltyValue;
                    // read mealItem.penalty
                    isPenalty = mealItem.penalty;
                    // read mealItem.changeAllowed
                    changeAllowed = mealItem.changeAllowed;
                    // read mealItem.menuDesc
                    mealItemMenuDesc = mealItem.menuDesc;
                    // read mealItem.price
                    mealItemPrice = mealItem.price;
                    // read mealItem.selectable
                    boolean mealItemSelectable = mealItem.selectable;
                    // the check box shows when the meal can still be chosen or is already reserved
                    checkBoxShown = (mealItemSelectable && changeAllowed) || mealItem.state == MealState.RESERVED;
                }
            if((dirtyFlags & 0x3L) != 0) {
                // These bits only record the branches taken for isPenalty, changeAllowed and
                // checkBoxShown in the local copy; the code below rereads the booleans directly.
                if(isPenalty) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(changeAllowed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(checkBoxShown) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }


                // When isPenalty is true, the price and penalty texts both take error_Color and
                // the penalty text becomes visible. Otherwise both use colorPrimary and the
                // penalty text is gone.
                penaltyViewColor = ((isPenalty) ? (getColorFromResource(penaltyView, R.color.error_Color)) : (getColorFromResource(penaltyView, R.color.colorPrimary)));
                priceViewColor = ((isPenalty) ? (getColorFromResource(priceView, R.color.error_Color)) : (getColorFromResource(priceView, R.color.colorPrimary)));
                penaltyViewVisibility = ((isPenalty) ? (View.VISIBLE) : (View.GONE));
                // The box tint is colorPrimary when changes are allowed and dark_grey when not,
                // matching setEnabled(changeAllowed) below.
                checkBoxButtonTint = getColorFromResource(checkBox, (changeAllowed) ? (R.color.colorPrimary) : (R.color.dark_grey));
                // Example: with selectable true but changeAllowed false and a state other than
                // RESERVED, checkBoxShown is false, so the box is GONE and menuDescView shows the
                // same text instead.
                menuDescViewVisibility = ((checkBoxShown) ? (View.GONE) : (View.VISIBLE));
                checkBoxVisibility = ((checkBoxShown) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setButtonTintList exists on compound buttons only from API 21, so older builds keep
            // the default tint.
            if (getBuildSdkInt() >= 21) {
                this.checkBox.setButtonTintList(ColorStateList.valueOf(checkBoxButtonTint));
            }
            // Calls setChecked only when the state differs, so rebinding an unchanged item leaves
            // the box untouched.
            if (this.checkBox.isChecked() != reserved) {
                this.checkBox.setChecked(reserved);
            }
            // The description is written to both the check box and menuDescView, and their
            // opposite visibilities leave exactly one of them on screen.
            TextViewBindingAdapter.setText(this.checkBox, mealItemMenuDesc);
            this.checkBox.setEnabled(changeAllowed);
            this.checkBox.setVisibility(checkBoxVisibility);
            TextViewBindingAdapter.setText(this.menuDescView, mealItemMenuDesc);
            this.menuDescView.setVisibility(menuDescViewVisibility);
            this.priceView.setTextColor(priceViewColor);
            BindingAdapters.setAmount(this.priceView, mealItemPrice);
            this.penaltyView.setTextColor(penaltyViewColor);
            this.penaltyView.setVisibility(penaltyViewVisibility);
            // The penalty amount is written even while the penalty text is gone.
            BindingAdapters.setAmount(this.penaltyView, mealItemPenaltyValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
