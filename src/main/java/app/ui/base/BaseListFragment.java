/*
 * Base for list screens. It fits a RecyclerView with a vertical LinearLayoutManager, the default
 * item animator and an adapter, and can also add a divider between rows.
 */
package app.ui.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

public class BaseListFragment extends BaseFragment {
    public RecyclerView setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean reverseLayout) {
        if (recyclerView == null) {
            // A null view is rejected here rather than failing later in setLayoutManager.
            throw new IllegalArgumentException("invalid recycler view ID!");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(v());
        // When true, stackFromEnd fills the list from the bottom but keeps item order; it does not
        // reverse the list.
        layoutManager.setStackFromEnd(reverseLayout);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public void setupRecyclerViewWithDivider(
            RecyclerView recyclerView,
            RecyclerView.Adapter adapter) {
        // The divider variant always fills from the top.
        RecyclerView rcv = setupRecyclerView(recyclerView, adapter, false);
        // 1: vertical divider orientation
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(rcv.getContext(),
                1);
        rcv.addItemDecoration(mDividerItemDecoration);
    }
}
