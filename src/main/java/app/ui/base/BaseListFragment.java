package app.ui.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.w.e.p_2;

public class BaseListFragment extends BaseFragment {
    /**
     * A null view throws here instead of failing later in setLayoutManager.
     */
    public RecyclerView setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean reverseLayout) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("invalid recycler view ID!");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(v());
        layoutManager.Q1(reverseLayout);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new d.w.e.n_2());
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public void setupRecyclerViewWithDivider(
            RecyclerView recyclerView,
            RecyclerView.Adapter adapter) {
        // Always non-reversed. The divider is built from the list's own context.
        RecyclerView rcv = setupRecyclerView(recyclerView, adapter, false);
        // 1: vertical divider orientation
        p_2 mDividerItemDecoration = new p_2(rcv.getContext(),
                1);
        rcv.g(mDividerItemDecoration);
    }
}
