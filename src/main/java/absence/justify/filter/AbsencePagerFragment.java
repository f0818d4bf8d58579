/*
 * Builds the absence section as three ViewPager2 tabs: a summary, the absences still to justify
 * (list mode 3) and all absences (list mode 2). TabLayoutMediator takes each tab's text from the
 * adapter's titles list by position, so fragments and titles must be added in the same order.
 * Building the view also creates AbsenceReasonCache if it does not exist yet, which starts the
 * reason fetch.
 */
package absence.justify.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.n.d.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import common.util.BundleUtils;

import app.ui.binding.AbsencePagerBinding;
import app.ui.FragmentTabsAdapter;
import app.ui.base.BaseFragment;

import pt.fenbevio.oceanus.R;
import timber.log.Timber;

public class AbsencePagerFragment extends BaseFragment {

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AbsencePagerBinding binding = AbsencePagerBinding.inflate(inflater, container, false);
        setupPager(binding.viewPager, binding.tabLayout);
        // The returned instance is not kept; the call only matters the first time, when it builds
        // the cache and starts its fetch.
        AbsenceReasonCache.getInstance();
        return binding.i;
    }

    private void setupPager(ViewPager2 viewPager, TabLayout tabLayout) {
        Timber.tag("AbsencePagerFragment")
                .d("setupPager() called");

        // A limit of 1 keeps the page on each side of the current one created.
        viewPager.setOffscreenPageLimit(1);

        FragmentTabsAdapter adapter = new FragmentTabsAdapter(this);

        Fragment fragment1 = new AbsenceSummaryFragment();
        String title1 = D(R.string.absence_stats);
        adapter.fragments.add(fragment1);
        adapter.titles.add(title1);

        Fragment fragment2 = new AbsenceListFragment();
        // Each list fragment learns its mode from the absence_list_mode argument that
        // AbsenceListFragment reads.
        fragment2.o0(BundleUtils.createBundleWithInt("absence_list_mode", 3));
        String title2 = D(R.string.absence_justify);
        adapter.fragments.add(fragment2);
        adapter.titles.add(title2);

        Fragment fragment3 = new AbsenceListFragment();
        fragment3.o0(BundleUtils.createBundleWithInt("absence_list_mode", 2));
        String title3 = D(R.string.absence_detail);
        adapter.fragments.add(fragment3);
        adapter.titles.add(title3);

        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);

        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> configureTab(adapter, tab, position)).attach();
    }

    public static void configureTab(FragmentTabsAdapter adapter, TabLayout.Tab tab, int position) {
        // The position maps to the title added at the same index in setupPager, for example
        // position 1 to the absence_justify title.
        tab.setText(adapter.titles.get(position));
    }

    @Override
    public void a0() {
        H = true;
        showMessage(R.string.aluno_title_absence);
        notifyRootOpen();
    }
}
