/*
 * Fills a summary row from a SummaryItem: the title text, the code in the amount view, and the
 * price in the total view, colored by whether the item is paid. There are no observed local
 * fields, so x() always returns false. Only setItem (bit 1) and n() (bit 2) mark the row dirty.
 * h() copies and clears the flags, then rewrites all three texts and the color when either bit is
 * set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;

import app.summary.SummaryItem;
import app.ui.BindingAdapters;
import pt.fenbevio.oceanus.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StatusTextBindingImpl extends RowBuySummaryBinding {

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    public StatusTextBindingImpl(d.k.f_2 bindingComponent, View root) {
        // Four slots: 0 root, 1 title, 2 amount, 3 total.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 4, null, null));
    }

    private StatusTextBindingImpl(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.title.setTag(null);
        this.amount.setTag(null);
        this.total.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(d.k.s.a.dataBinding, this);
        n();
    }

    @Override
    public void h() {
        boolean paid;
        String code;
        long flag;
        int count;
        int databindingColor;
        double price;
        String title;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        price = 0.0d;
        SummaryItem item = this.item;
        // 3 = 2|1: full rebind or new item.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                title = item.title;
                paid = item.paid;
                price = item.price;
                code = item.code;
            } else {
                // Without an item the row shows a null title and code, price 0.0 and the unpaid
                // color.
                title = null;
                paid = false;
                code = null;
            }
            if ((dirtyFlags & 3) != 0) {
                if (paid) {
                    flag = 8;
                } else {
                    flag = 4;
                }
                // Records the paid branch as 8 or 4 in the local copy only.
                dirtyFlags |= flag;
            }
            // Example: paid true picks progress_red and false picks dark_grey. The resource id and
            // the total view go to ViewDataBinding.k, and its result becomes the text color.
            if (paid) {
                count = R.color.progress_red;
            } else {
                count = R.color.dark_grey;
            }
            databindingColor = ViewDataBinding.k(this.total, count);
        } else {
            title = null;
            code = null;
            databindingColor = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.bindText(this.title, title);
            TextViewBindingAdapter.setText(this.amount, code);
            this.total.setTextColor(databindingColor);
            BindingAdapters.bindPrice(this.total, price);
        }
    }

    @Override
    public void n() {
        synchronized (this) {
            // 2 is in mask 3, so the next pass rewrites every view.
            this.mDirtyFlags = 2;
        }
        C();
    }

    @Override
    public boolean l() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(SummaryItem Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setItem passes to e (notifyPropertyChanged).
        if (7 == variableId) {
            setItem((SummaryItem) variable);
            return true;
        }
        return false;
    }
}
