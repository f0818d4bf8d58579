/*
 * Shows billing as two swipeable tabs, each a BillingListFragment told by its arguments which kind
 * of billing to list. setupPager fills a FragmentTabsAdapter with the two fragments and their
 * titles in matching order, attaches it to the ViewPager2 and links the TabLayout through a
 * TabLayoutMediator that labels tabs with configureTab. onStart sets the screen message and calls
 * notifyRootOpen whenever the fragment starts.
 */
package app.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import common.util.BundleUtils;

import app.ui.FragmentTabsAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding.FragmentBillingBinding;

import pt.fenbevio.oceanus.R;
import timber.log.Timber;

public class BillingFragment extends BaseFragment {

    public static void configureTab(FragmentTabsAdapter adapter, TabLayout.Tab tab, int position) {
        // Relies on titles holding one entry per fragment at the same index: position 0 reads the
        // card title, position 1 the invoice title.
        tab.setText(adapter.titles.get(position));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentBillingBinding binding = FragmentBillingBinding.inflate(inflater, container, false);
        setupPager(binding.viewPager, binding.tabs);
        return binding.getRoot();
    }

    private void setupPager(ViewPager2 viewPager, TabLayout tabs) {

        Timber.tag("BillingFragment").d("setupPager() called");
        // With only two pages, a limit of 1 keeps the page beside the current one created, so both
        // lists stay alive while swiping.
        viewPager.setOffscreenPageLimit(1);

        FragmentTabsAdapter adapter = new FragmentTabsAdapter(this);

        Fragment fragmentCard = new BillingListFragment();
        // Key and value must match what BillingListFragment reads: 1 selects the card list here, 2
        // the invoice list below.
        Bundle argsCard = BundleUtils.bundleOf("billing_type", 1);
        fragmentCard.setArguments(argsCard);
        String titleCard = getString(R.string.billing_pager_title_card);
        adapter.fragments.add(fragmentCard);
        adapter.titles.add(titleCard);

        Fragment fragmentInvoice = new BillingListFragment();
        Bundle argsInvoice = BundleUtils.bundleOf("billing_type", 2);
        fragmentInvoice.setArguments(argsInvoice);
        String titleInvoice = getString(R.string.billing_pager_title_invoice);
        adapter.fragments.add(fragmentInvoice);
        adapter.titles.add(titleInvoice);

        adapter.notifyDataSetChanged();

        viewPager.setAdapter(adapter);

        new TabLayoutMediator(tabs, viewPager, (tab, pos) -> configureTab(adapter, tab, pos)).attach();
    }

    @Override
    public void onStart() {
        super.onStart();
        showMessage(R.string.aluno_title_billing);
        notifyRootOpen();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
