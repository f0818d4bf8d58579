/*
 * Shows the guardian account screen: a list of three options and the signed-in profile, both held
 * in GuardianViewModel. The adapter is made once in onCreate with an empty list and gets its items
 * from viewModel.options when the view is built; taps reach onItemClick, which opens the terms or
 * privacy pages or starts logout. The click listener is attached in onResume and cleared in
 * onDestroyView, so the adapter refers to the fragment only while its view exists.
 */
package app.ui.account.guardian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import d.q.b0;

import java.util.ArrayList;

import app.ui.binding.EncarregadoFragmentBinding;
import app.manager.AuthManager;
import app.manager.ConfigManager;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseListFragment;
import app.ui.base.WebViewFragment;
import triplet.Triplet;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.Perfil;
import timber.log.Timber;

public class GuardianFragment extends BaseListFragment implements BaseAdapter.ItemClickListener {

    public GuardianViewModel viewModel;
    public GuardianOptionsAdapter adapter;

    public GuardianFragment() { }

    public static GuardianFragment newInstance() {
        return new GuardianFragment();
    }

    // ===================================================================================
    // LIFECYCLE
    // ===================================================================================


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new b0(this).a(GuardianViewModel.class);
        adapter = new GuardianOptionsAdapter(this, new ArrayList<>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        EncarregadoFragmentBinding binding = EncarregadoFragmentBinding.inflate(inflater, container, false);
        binding.I(this);

        setupRecyclerView(binding.recyclerView, adapter, false);
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);

        binding.setViewModel(viewModel);



        // The adapter's whole list is replaced with the options the view model sets.
        viewModel.options.f(F(), result -> adapter.setItems(result));

        Perfil profile = AuthManager.getInstance().profile;
        // The profile is pushed from AuthManager each time the view is created.
        viewModel.profile.j(profile);

        return binding.i;
    }

    @Override
    public void onDestroyView() {

        adapter.clickListener = null;
        super.onDestroyView();
    }

    @Override
    public void onItemClick(Object object) {

        Triplet option = (Triplet)object;

        // Ids come from GuardianViewModel: 1 for terms, 2 for the privacy policy and 3 for logout;
        // any other id is ignored.
        switch (option.first) {

            case 1:
                String tcLink = ConfigManager.getInstance().appConfig.getTcLink();
                // Both pages open in a WebViewFragment titled with the option's own string.
                replaceFragmentInContainer(WebViewFragment.newInstance2(tcLink, D(R.string.encarregado_tc)), "WebViewFragment");
                break;

            case 2:
                String ppLink = ConfigManager.getInstance().appConfig.getPpLink();
                replaceFragmentInContainer(WebViewFragment.newInstance2(ppLink, D(R.string.encarregado_privacy)), "WebViewFragment");
                break;


            case 3:
                AuthManager authManager = AuthManager.getInstance();
                Timber.tag("AuthManager").d("handleLogout() called");
                // A logout already in progress makes this tap do nothing. Otherwise the flag is
                // set before performLogout is queued on the background executor, so repeated taps
                // queue only one logout.
                if (authManager.logoutInProgress.get()) {
                    return;
                }
                Timber.tag("AuthManager").d("handleLogout() called step 2");
                authManager.logoutInProgress.set(true);
                authManager.executors.background.execute(() -> authManager.performLogout());
                break;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        notifyRootOpen();

        showMessage(R.string.title_encarregado);
        adapter.clickListener = this;
    }
}
