/*
 * Shows a URL in a WebView and reports load progress as a LoadResult on WebViewViewModel.state;
 * the view model is also handed to the data binding. newInstance2 packs the URL, title and flags
 * into arguments, and both onCreate and onCreateView read them back. onViewCreated configures the
 * WebView, attaches a WebViewFragmentClient and starts the load. The client then sets the final
 * state from hasError, which it sets on errors and which this class resets before each load.
 */
package app.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import d.q.b0;

import app.ui.binding.WebViewFragmentBinding;
import app.ui.LoadResult;

import common.util.BundleUtils;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import timber.log.Timber;

public class WebViewFragment extends BaseFragment {

    public String url;
    public WebView webView;
    public boolean isRootScreen;

    public WebViewViewModel viewModel;
    /**
     * Set by WebViewFragmentClient on negative error codes, read when the page finishes, and reset
     * in onViewCreated before a new load.
     */
    public boolean hasError;
    public boolean offlineSupported;


    /**
     * Builds a child (non-root) screen that may load offline; the tag argument becomes the screen
     * title.
     */
    public static WebViewFragment newInstance2(String url, String tag) {
        WebViewFragment fragment = new WebViewFragment();

        Bundle args = new Bundle();
        args.putString("webview_url", url);
        args.putString("webview_title", tag);
        args.putBoolean("is_root_screen", false);
        args.putBoolean("offline_support", true);

        fragment.setArguments(args);
        return fragment;
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new b0(this).a(WebViewViewModel.class);

        // read data from the fragment arguments
        url = BundleUtils.getString(getArguments(), "webview_url", "");
        // Falls back to the app name when no title was passed.
        tag = BundleUtils.getString(getArguments(), "webview_title", getString(R.string.app_name));
        isRootScreen = BundleUtils.getBoolean(getArguments(), "is_root_screen", false);
        offlineSupported = BundleUtils.getBoolean(getArguments(), "offline_support", false);
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebViewFragmentBinding binding = WebViewFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        // Retaining the instance keeps fields such as url and viewModel across configuration
        // changes.
        setRetainInstance(true);
        webView = binding.webView;

        // read data from the fragment arguments
        url = BundleUtils.getString(getArguments(), "webview_url", "");
        tag = BundleUtils.getString(getArguments(), "webview_title", getString(R.string.app_name));
        isRootScreen = BundleUtils.getBoolean(getArguments(), "is_root_screen", false);
        offlineSupported = BundleUtils.getBoolean(getArguments(), "offline_support", false);
        Timber.tag("WebViewFragment").d("onCreateView() called with: url = [" + url + "]");

        return binding.getRoot();
    }


    @Override public void onResume() {
        super.onResume();
        showMessage(tag);

        // Root and child screens report that they opened through different BaseFragment hooks.
        if (isRootScreen) {
            notifyRootOpen();
        } else {
            notifyChildOpen();
        }
    }


    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // basic web view config
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the page's scripts; zooming works by gesture,
        // while the on-screen zoom buttons are hidden.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);      // used for html 5
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);        // used for web viewport
        settings.setLoadWithOverviewMode(true);   // zoom to fit content on screen
        // Application cache files go in the app's cache directory.
        settings.setAppCachePath(App.context.getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewFragmentClient(this));
        hasError = false;

        // With no URL the state is failed. When online, or offline with offline support, the page
        // loads and the state is running. When offline without support, the state is noNetwork and
        // nothing loads.
        if (TextUtils.isEmpty(url)) {
            viewModel.state.j(LoadResult.failed);
        } else if (!BundleUtils.isOffline() || offlineSupported) {
            // when offline, load from the cache if possible
            if (BundleUtils.isOffline()) {
                // LOAD_CACHE_ELSE_NETWORK uses any cached copy even if it has expired, and goes to
                // the network only when nothing is cached.
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            webView.loadUrl(url);
            viewModel.state.j(LoadResult.running);
        } else {
            viewModel.state.j(LoadResult.noNetwork);
        }
    }

}
