/*
 * Shows the student's menu as a three-column grid in a bottom sheet and reports picks to a
 * MenuListener. O chooses the listener, P creates the view model and adapter, R inflates the
 * layout and wires the close button, and e0 connects the list, observes menuItems and starts the
 * view model. adapter must exist before e0 and U use it.
 */
package app.ui.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.q.b0;

import app.ui.base.BaseAdapter;
import triplet.Triplet;

import pt.fenbevio.oceanus.R;

public class MenuBottomSheet extends e.i.a.e.s.d_2 implements BaseAdapter.ItemClickListener {

    public MenuAdapter adapter;
    public MenuViewModel viewModel;
    public MenuListener listener;
    public RecyclerView recyclerView;

    @Override
    public void O(Context context) {
        super.O(context);

        // The parent fragment takes priority over the context. Whichever is used must implement
        // MenuListener, or the cast throws.
        if (getParentFragment() != null) {
            Fragment parentFragment = getParentFragment();
            listener = (MenuListener) parentFragment;
        } else {
            listener = (MenuListener) context;
        }
    }

    @Override
    public void U() {
        listener = null;
        // adapter is created in P, so this assumes P ran. Clearing clickListener stops clicks from
        // reaching this sheet after U.
        adapter.clickListener = null;
        super.U();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onSheetClosed();
        }
    }

    @Override
    public void onItemClick(Object item) {
        // With a listener present, the selection is reported, then the close callback fires, then
        // B0 is called. Without one, the click is ignored and B0 is not called.
        Triplet data = (Triplet) item;

        if (listener != null) {
            listener.onMenuItemSelected(data);
            listener.onSheetClosed();
            B0();
        }
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);

        viewModel = new b0(this).a(MenuViewModel.class);
        adapter = new MenuAdapter();
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paaemenuitem_list_dialog, container, false);

        recyclerView = view.findViewById(R.id.list);

        ImageView close = view.findViewById(R.id.close);
        // Unlike item clicks, the close button calls B0 even when listener is null.
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSheetClosed();
            }
            B0();
        });

        return view;
    }

    @Override
    public void e0(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(v(), 3));
        recyclerView.setAdapter(adapter);
        adapter.clickListener = this;

        // Observation is set up before viewModel.start() is called; each list emitted is passed to
        // adapter.setItems.
        viewModel.menuItems.f(F(), items -> adapter.setItems(items));
        viewModel.start();
    }

    public interface MenuListener {
        void onSheetClosed();

        void onMenuItemSelected(Triplet item);
    }

}
