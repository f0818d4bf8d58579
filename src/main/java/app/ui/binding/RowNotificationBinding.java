/*
 * Abstract base for a notification row binding. Its constructor takes the row's views in a fixed
 * order, which RowNotificationBindingImpl follows when it passes them in, and hands the component,
 * root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RowNotificationBinding extends ViewDataBinding {
    public RowNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout chatThreadContainer, ImageView deleteIcon, FrameLayout notificationImageContainer,
        TextView notificationMessage, AppCompatImageView notificationSelected, TextView notificationTime,
        TextView notificationTitle, ImageView notificationTypeIcon, RelativeLayout viewBackground,
        RelativeLayout viewForeground) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
