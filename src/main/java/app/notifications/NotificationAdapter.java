/*
 * Binds an observable list of notifications to RecyclerView rows, each showing title, message, a
 * time relative to now, bold text and a tinted background while unread, an icon chosen by type,
 * and a tick when selected. Selection lives in selectedNotifications, which the owning fragment
 * changes through toggleSelection; binding only reads it. Long presses go to the adapter's click
 * listener only when that listener also implements NotificationLongClickListener.
 */
package app.notifications;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import d.k.k_2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseObservableAdapter;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.Notification;
import androidx.core.content.ContextCompat;

public class NotificationAdapter
        extends BaseObservableAdapter<Notification> {

    /**
     * Set and cleared by the fragment's action mode; nothing in this adapter reads it.
     */
    public boolean selectionMode;
    /**
     * Membership is tested with contains and indexOf, so it relies on Notification equality; a row
     * shows its tick exactly when its item is in this list.
     */
    public List<Notification> selectedNotifications = new ArrayList<>();

    public NotificationAdapter(k_2<Notification> notifications) {
        super(notifications);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    /**
     * Returns -1, boxed, when the notification is no longer in items, for instance after it has
     * been hidden.
     */
    public Integer positionOf(Notification notification) {
        return items.indexOf(notification);
    }

    public class NotificationViewHolder extends ObservableViewHolder {
        public RelativeLayout foregroundLayout;
        public TextView titleView;
        public TextView messageView;
        public TextView timeView;
        public ImageView typeIcon;
        public AppCompatImageView selectedIcon;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public NotificationViewHolder(View view) {
            super(view);
            RelativeLayout backgroundLayout =  view.findViewById(R.id.view_background);
            foregroundLayout = view.findViewById(R.id.view_foreground);
            titleView = view.findViewById(R.id.notification_title);
            messageView = view.findViewById(R.id.notification_message);
            timeView = view.findViewById(R.id.notification_time);
            typeIcon = view.findViewById(R.id.notification_type_icon);
            selectedIcon = view.findViewById(R.id.notification_selected);
        }

        @Override
        public void bind(Object object, View rootView) {
            final Notification item = (Notification) object;

            // The listener field is read when the press happens, not at bind time, so clearing
            // clickListener later also silences rows already bound; returning true consumes the
            // press either way.
            itemView.setOnLongClickListener(v -> {
                ObservableItemClickListener listener = clickListener;
                if (listener != null  && (listener instanceof NotificationLongClickListener)) {
                    ((NotificationLongClickListener)listener).onLongClick(item);
                }
                return true;
            });

            Boolean isSelected = selectedNotifications.contains(item);

            selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);

            titleView.setText(item.getTitle());

            messageView.setText(item.getMessage());

            // An empty date string yields 0 ms, so the row shows the epoch expressed relative to
            // now instead of parsing anything.
            long dateInMillis = !TextUtils.isEmpty(item.getData()) ? DateUtil.parseIsoDateTime(item.getData()) : 0;
            CharSequence prettyTime = DateUtils.getRelativeTimeSpanString(dateInMillis);
            timeView.setText(prettyTime);

            // Both the read and unread branches set style and background explicitly, because
            // holders are recycled and a row last bound to an unread item would otherwise stay
            // bold and tinted.
            final boolean isRead = item.isRead();
            titleView.setTypeface(Typeface.create(titleView.getTypeface(), isRead ? Typeface.NORMAL : Typeface.BOLD), isRead ? Typeface.NORMAL : Typeface.BOLD);
            messageView.setTypeface(Typeface.create(messageView.getTypeface(), isRead ? Typeface.NORMAL : Typeface.BOLD), isRead ? Typeface.NORMAL : Typeface.BOLD);

            foregroundLayout.setBackgroundColor(ContextCompat.getColor(rootView.getContext(), isRead ? R.color.white: R.color.notification_unread));

            // Empty or null types get R.drawable.alert; otherwise the type is lower-cased, so
            // "PROMO" maps like "promo", and "alerta" or any unknown type falls through to
            // notification_alert.
            String type = item.getTipo();
            int iconRes;
            if (TextUtils.isEmpty(type)) {
                iconRes = R.drawable.alert;
            } else {
                switch (type.toLowerCase()) {
                    case "promo": iconRes =  R.drawable.notification_promo; break;
                    case "info": iconRes =  R.drawable.notification_info; break;
                    case "news": iconRes =  R.drawable.notification_news; break;
                    case "alerta":
                    default: iconRes = R.drawable.notification_alert;
                }
            }

            // Glide shows notification_alert while the chosen resource loads.
            Glide.with(typeIcon)
                    .load(iconRes)
                    .placeholder(R.drawable.notification_alert)
                    .into(typeIcon);
        }
    }
    /**
     * Implemented by NotificationFragment; bind forwards long presses only to a click listener of
     * this type.
     */
    public interface NotificationLongClickListener extends ObservableItemClickListener<Notification>{
        void onLongClick(Notification item);
    }

    // allow multiple selected notifications for multiple dismiss action mode
    public void toggleSelection(Notification item) {
        // Adds the item if absent, removes it if present, then rebinds its current row so the tick
        // appears or disappears.
        if(selectedNotifications.contains(item)) {
            selectedNotifications.remove(item);
        } else {
            selectedNotifications.add(item);
        }
        notifyItemChanged(items.indexOf(item));
    }

    /**
     * Refreshes the row at the given position (IntegerConsumer hands the positions in).
     */
    public void handleValue(Integer position) {
        notifyItemChanged(position);
    }

}
