/*
 * Switches a screen between loading, no network, no results, error and content by toggling a state
 * overlay's views and the subclass's content views. onViewCreated looks up the state views and
 * starts in the loading state; subclasses fill contentViews and call setState as their data
 * arrives.
 */
package app.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.base.BaseFragment;

import pt.fenbevio.oceanus.R;

public class StateFragment extends BaseFragment {

    public TextView errorView;
    public TextView noNetworkView;
    public ProgressBar progressBar;
    public TextView noResultsView;
    public View stateRoot;

    public View[] contentViews;


    // 1 loading, 2 no network, 3 no results, 4 error, 5 content
    public void setState(int state) {
        // For example, setState(3) shows stateRoot and noResultsView, hides the other state views
        // and hides every content view; only state 5 hides the overlay.
        setViewVisibility(stateRoot, state == 5 ? View.GONE : View.VISIBLE);
        setViewVisibility(progressBar, state == 1 ? View.VISIBLE : View.GONE);
        setViewVisibility(noNetworkView, state == 2 ? View.VISIBLE : View.GONE);
        setViewVisibility(noResultsView, state == 3 ? View.VISIBLE : View.GONE);
        setViewVisibility(errorView, state == 4 ? View.VISIBLE : View.GONE);

        int viewAction = state == 5 ? View.VISIBLE : View.GONE;
        if (contentViews != null) {
            for (View v : contentViews) {
                v.setVisibility(viewAction);
            }
        }
    }


    public void setViewVisibility(View v, int visibility) {
        // A layout that lacks one of the state views is tolerated, because null views are skipped.
        if (v != null) {
            v.setVisibility(visibility);
        }
    }


    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        stateRoot = view.findViewById(R.id.state_root);
        progressBar = view.findViewById(R.id.state_loading);
        noNetworkView = view.findViewById(R.id.state_no_network);
        noResultsView = view.findViewById(R.id.state_no_results);
        errorView = view.findViewById(R.id.state_error);

        setState(1);
    }

}
