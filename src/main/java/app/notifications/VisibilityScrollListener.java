/*
 * Turns scroll events into per-row visibility reports by tracking the first and last completely
 * visible positions of a LinearLayoutManager. Both start at -1; the first scroll that changes them
 * reports every position in the range as visible, and later scrolls compare each edge with its
 * stored value and report only positions entering or leaving at that edge. Reports go to
 * onItemVisible and onItemHidden on the listener cast to NotificationFragment, so it has to be
 * one; a null listener silences them while tracking continues.
 */
package app.notifications;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VisibilityScrollListener extends RecyclerView.OnScrollListener {

    public LinearLayoutManager layoutManager;
    /**
     * -1 on both fields means nothing has been recorded yet.
     */
    public int firstVisiblePosition = -1;
    public int lastVisiblePosition = -1;

    public VisibilityListener listener;

    public interface VisibilityListener {
    }

    public VisibilityScrollListener(LinearLayoutManager llm, VisibilityListener visibilityListener) {
        layoutManager = llm;
        listener = visibilityListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager = layoutManager;
        int firstVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        boolean hasFirstChanged = firstVisible != firstVisiblePosition;
        int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
        boolean hasLastChanged = lastVisible != lastVisiblePosition;

        // Example: with 2..6 stored, a scroll to 4..8 hides 2 and 3 at the top and shows 7 and 8
        // at the bottom; negative edges, returned when no row is completely visible, are skipped
        // and leave the stored value unchanged.
        if(hasFirstChanged || hasLastChanged) {
            // initialise firstVisiblePosition and lastVisiblePosition, first time view is scrolled
            if(firstVisiblePosition == -1 && lastVisiblePosition == -1){
                firstVisiblePosition = firstVisible;
                lastVisiblePosition = lastVisible;

                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    if (listener != null) {
                        ((NotificationFragment) listener).onItemVisible(i);
                    }
                }
            } else {
                // first visible item changed
                if (firstVisible >= 0 && firstVisible != firstVisiblePosition) {
                    // the previous first item scrolled out
                    if (firstVisible > firstVisiblePosition) {
                        // The old positions are reported before firstVisiblePosition is overwritten.
                        for (int i = firstVisiblePosition; i < firstVisible; i++) {
                            if (listener != null) {
                                ((NotificationFragment) listener).onItemHidden(i);
                            }
                        }
                        firstVisiblePosition = firstVisible;
                    } else {
                        // we show a new first item
                        firstVisiblePosition = firstVisible;
                        // Moving up reports only the new first position, even if the top edge
                        // moved by several rows, e.g. 4..8 to 3..7 shows only 3.
                        if (listener != null) {
                            ((NotificationFragment) listener).onItemVisible(firstVisiblePosition);
                        }
                    }
                }
                // last visible item changed
                if (lastVisible >= 0 && lastVisible != lastVisiblePosition) {
                    // we show a new last item
                    if (lastVisible > lastVisiblePosition) {
                        for (int i = lastVisiblePosition + 1; i <= lastVisible; i++) {
                            if (listener != null) {
                                ((NotificationFragment) listener).onItemVisible(i);
                            }
                        }
                        lastVisiblePosition = lastVisible;
                    } else {
                        // we hide the last shown item
                        if (listener != null) {
                            ((NotificationFragment) listener).onItemHidden(lastVisiblePosition);
                        }
                        // Likewise only the old last position is reported hidden when the bottom
                        // edge moves up, e.g. 4..8 to 3..7 hides only 8.
                        lastVisiblePosition = lastVisible;
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
