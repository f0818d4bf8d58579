/*
 * Lists billing records of one type and opens a record's document when its row is tapped. onCreate
 * builds the view model and adapter once per fragment instance and sets the type from the
 * arguments. onCreateView binds the layout to the view model, wires the RecyclerView, feeds the
 * view model's billings into the adapter and asks the view model to start.
 */
package app.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import common.util.BundleUtils;

import app.ui.FullScreenDocumentFragment;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseListFragment;
import app.ui.binding.BillingListFragmentBinding;

import pt.fenbevio.paae.data.model.billing.Billing;

public class BillingListFragment extends BaseListFragment implements BaseAdapter.ItemClickListener {

    public BillingListViewModel viewModel;
    public BillingAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.viewModel = new ViewModelProvider(this).get(BillingListViewModel.class);
        // Without arguments or without the key, the type defaults to 1, the card list.
        this.viewModel.billingType = BundleUtils.getInt(getArguments(), "billing_type", 1);

        this.adapter = new BillingAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        BillingListFragmentBinding binding = BillingListFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);

        setupRecyclerView(binding.list, adapter, false);
        binding.list.addItemDecoration(decoration);
        adapter.clickListener = this;

        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view does not stack observers on the same LiveData.
        viewModel.billings.observe(getViewLifecycleOwner(), items -> adapter.setItems(items));
        viewModel.start();

        return binding.getRoot();
    }

    @Override
    public void onItemClick(Object obj) {
        Billing billing = (Billing) obj;
        // Each clicked billing must have a media item; its URL is shown as a PDF in a full-screen
        // document fragment that replaces the current container content.
        String url = billing.getMediaItem().getMediaUrl();
        Fragment fragment = FullScreenDocumentFragment.newInstanceWithTitle(url, "application/pdf", billing.getMediaItem().getName());
        replaceFragmentInContainer(fragment, "FullScreenDocumentFrag");
    }

}
