/*
 * Shows two MessagesListFragment pages in a ViewPager2 with tabs: the inbox (list_mode 1) first
 * and the outbox (list_mode 2) second. setupPager builds a FragmentTabsAdapter whose fragments and
 * titles are added in matching order. TabLayoutMediator then reads each tab's title back from that
 * adapter by position. A message id given to newInstance is passed on only to the inbox page,
 * whose list fragment opens that message.
 */
package app.messages.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.n.d.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import k.l.AppUtils;

import app.ui.binding.FragmentMessagesPagerBinding;
import app.ui.FragmentTabsAdapter;

import pt.fenbevio.oceanus.R;

import timber.log.Timber;

public class MessagesPagerFragment extends Fragment {

    /**
     * Stores the id under message_id, where setupPager reads it back.
     */
    public static MessagesPagerFragment newInstance(String intentMessageId) {
        MessagesPagerFragment fragment = new MessagesPagerFragment();
        Bundle bundle = AppUtils.bundleOf("message_id", intentMessageId);
        fragment.o0(bundle);
        return fragment;
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMessagesPagerBinding binding = FragmentMessagesPagerBinding.inflate(inflater, container, false);
        ViewPager2 pager = binding.pager;
        TabLayout tabs = binding.tabs;

        FragmentTabsAdapter stateAdapter = setupPager(pager);
        new TabLayoutMediator(tabs, pager,
                (tab, position) -> configureTab(stateAdapter, tab, position)
        ).attach();

        return binding.i;
    }

    private static void configureTab(FragmentTabsAdapter adapter, TabLayout.Tab tab, int position) {
        String title = adapter.titles.get(position);
        tab.setText(title);
    }

    private FragmentTabsAdapter setupPager(ViewPager2 viewPager) {
        Timber.tag("MessagesPagerFragment").d("setupPager() called");
        // Pages change only through the tabs, not by swiping. An offscreen limit of 2 keeps both
        // list pages alive when switching.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(2);
        FragmentTabsAdapter adapter = new FragmentTabsAdapter(this);
        String stringExtra = AppUtils.getString(i_3, "message_id", "");
        // The id is already held in stringExtra before o0(null) runs.
        if (!TextUtils.isEmpty(stringExtra)) {
            o0(null);
        }
        String messages_title_inbox = D(R.string.messages_title_inbox);
        Fragment fragment = new MessagesListFragment();
        Bundle arguments = AppUtils.bundleOf("message_id", stringExtra);
        // Only the inbox page receives message_id.
        arguments.putInt("list_mode", 1);
        fragment.o0(arguments);
        adapter.fragments.add(fragment);
        adapter.titles.add(messages_title_inbox);

        Fragment outboxMessagesListFragment = new MessagesListFragment();
        Bundle outboxArguments = AppUtils.bundleOf("list_mode", 2);
        outboxMessagesListFragment.o0(outboxArguments);

        String messages_title_outbox = D(R.string.messages_title_outbox);
        adapter.fragments.add(outboxMessagesListFragment);
        adapter.titles.add(messages_title_outbox);
        // titles and fragments now hold two entries each at matching indexes, which configureTab
        // relies on.
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
        return adapter;
    }
}
