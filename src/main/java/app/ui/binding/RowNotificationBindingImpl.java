/*
 * Binds a notification row whose FrameLayout root holds a background layer with a delete icon and
 * a foreground layer with the message container, type icon, title, message, time and selection
 * mark. The public constructor finds the ten views through the id table with mapBindings. The
 * private constructor casts each one and passes them up in RowNotificationBinding's parameter
 * order. With no variables to bind, executeBindings only clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pt.fenbevio.oceanus.R;

public class RowNotificationBindingImpl extends RowNotificationBinding {
    /**
     * Slots 1 to 10 follow the listed order, with slot 0 left for the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_background, 1);
        sViewsWithIds.put(R.id.delete_icon, 2);
        sViewsWithIds.put(R.id.view_foreground, 3);
        sViewsWithIds.put(R.id.chat_thread_container, 4);
        sViewsWithIds.put(R.id.notification_image_container, 5);
        sViewsWithIds.put(R.id.notification_type_icon, 6);
        sViewsWithIds.put(R.id.notification_title, 7);
        sViewsWithIds.put(R.id.notification_message, 8);
        sViewsWithIds.put(R.id.notification_time, 9);
        sViewsWithIds.put(R.id.notification_selected, 10);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public RowNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // A size of 11 covers the root plus the ten id-mapped views.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private RowNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: the container (slot 4) comes first and
        // the foreground (slot 3) comes last, so changing either list means updating the other.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // The root here is a FrameLayout, so the cast must change if the layout's root type
        // changes.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, which keeps hasPendingBindings true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
