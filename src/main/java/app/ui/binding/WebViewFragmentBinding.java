/*
 * Holds the WebView and screen-state include of fragment_webview along with the WebViewViewModel
 * variable, and inflates that layout with the default binding component. The include is registered
 * as a contained binding only when it is present, before the WebView is stored. setViewModel is
 * left to the subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.base.WebViewViewModel;
import pt.fenbevio.oceanus.R;

public abstract class WebViewFragmentBinding extends ViewDataBinding {

    public final ScreenStateBinding screenState;
    public final WebView webView;
    public WebViewViewModel viewModel;

    public WebViewFragmentBinding(Object component, View root, int fieldCount,
            ScreenStateBinding screenState,
            WebView webView) {
        super(component, root, fieldCount);
        this.screenState = screenState;
        if (screenState != null) {
            setContainedBinding(screenState);
        }
        this.webView = webView;
    }

    public abstract void setViewModel(WebViewViewModel vm);


    public static WebViewFragmentBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attach) {
        return (WebViewFragmentBinding) inflateInternal(
                inflater, R.layout.fragment_webview, root, attach, DataBindingUtil.getDefaultComponent());
    }
}
