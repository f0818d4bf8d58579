/*
 * ItemTouchHelper callback that turns a swipe into a call to its SwipeListener while moving only a
 * row's foreground layer, so the rest of the row stays in place behind it. Drags are refused.
 * While a swipe is active the foreground is lifted above the other children's elevation, the old
 * elevation is kept in a view tag, and clearView restores it and resets the translation.
 * Notification rows and message-list rows are supported; for any other holder the drawing steps do
 * nothing.
 */
package app.notifications;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.ui.MessageListAdapter;
import androidx.core.view.ViewCompat;

public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeListener listener;

    public interface SwipeListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    public SwipeToDeleteCallback(int dragDirs, int swipeDirs, SwipeListener swipeListener) {
        super(dragDirs, swipeDirs);
        listener = swipeListener;
    }

    /**
     * Rows are never dragged.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Hands the swiped row and its adapter position to the listener.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read at swipe time; NotificationFragment reads it again from the holder.
        listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override public int convertToAbsoluteDirection(int dragFlags, int swipeFlags) {
        return super.convertToAbsoluteDirection(dragFlags, swipeFlags);
    }

    // restore the foreground view's elevation and position
    @Override public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View foregroundView = getForegroundView(viewHolder);
        if (foregroundView == null) return;
        // The tag, keyed by an id from the RecyclerView library's resources, holds the elevation
        // saved by onChildDraw; clearing it lets the next swipe save a fresh value.
        Object tag = foregroundView.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            ViewCompat.setElevation(foregroundView, (Float) tag);
        }
        foregroundView.setTag(R.id.item_touch_helper_previous_elevation, null);
        foregroundView.setTranslationX(0f);
        foregroundView.setTranslationY(0f);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View foregroundView = getForegroundView(viewHolder);
        if (foregroundView == null) return;

        // The null tag check makes the lift happen once per gesture rather than on every frame;
        // e.g. if the other children have elevations 2 and 4, the foreground is set to 5 and its
        // previous elevation is saved for clearView.
        if (isCurrentlyActive && foregroundView.getTag(R.id.item_touch_helper_previous_elevation) == null) {

            Float originalElevation = ViewCompat.getElevation(foregroundView);
            float maxElevation = 0f;
            int childCount = recyclerView.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View viewAtPosition = recyclerView.getChildAt(i);
                if (viewAtPosition == foregroundView) continue; // skip the dragged view

                float elevation = ViewCompat.getElevation(viewAtPosition);
                if (elevation > maxElevation) maxElevation = elevation;
            }

            foregroundView.setElevation(maxElevation + 1f);
            foregroundView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }

        // Move the content view with the swipe
        foregroundView.setTranslationX(dX);
        foregroundView.setTranslationY(dY);
    }

    /**
     * Returns null for holders of other types, which makes onChildDraw and clearView return early.
     */
    public final View getForegroundView(RecyclerView.ViewHolder viewHolder) {
        if(viewHolder instanceof NotificationAdapter.NotificationViewHolder) {
            return ((NotificationAdapter.NotificationViewHolder) viewHolder).foregroundLayout;
        } else if (viewHolder instanceof MessageListAdapter.MessageViewHolder) {
            return ((MessageListAdapter.MessageViewHolder) viewHolder).rootView;
        }
        return null;
    }

}
