/*
 * Reports WebView load outcomes to WebViewFragment. onReceivedError records failures in the
 * fragment's hasError flag, and onPageFinished turns that flag into the final LoadResult on the
 * view model's state. HTTP errors are only logged and do not change the outcome.
 */
package app.ui.base;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.LoadResult;
import common.util.BundleUtils;
import timber.log.Timber;

public class WebViewFragmentClient extends WebViewClient {

    public final WebViewFragment fragment;


    public WebViewFragmentClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }


    @Override public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Timber.tag("WebViewFragment").d("onReceivedHttpError() called with: view = [" + view + "], request = [" + request + "], errorResponse = [" + errorResponse + "]");
    }


    @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Timber.tag("WebViewFragment").d("onPageFinished() called with: url = [" + url + "]");

        // An error flagged during the load gives noNetwork when offline and failed otherwise; with
        // no flagged error, the page counts as a success.
        if (fragment.hasError) {
            // webview had a loading error
            fragment.viewModel.state.j(BundleUtils.isOffline() ? LoadResult.noNetwork : LoadResult.failed);
        } else {
            fragment.viewModel.state.j(LoadResult.success);
        }
    }


    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Timber.tag("WebViewFragment").d("onReceivedError() called with: view = [" + view + "], errorCode = [" + errorCode + "], description = [" + description + "], failingUrl = [" + failingUrl + "]");

        // WebViewClient's ERROR_* constants are all negative, so only those codes set the flag.
        if (errorCode < 0) {
            fragment.hasError = true;
        }
    }

}
