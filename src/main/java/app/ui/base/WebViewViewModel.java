/*
 * View model with nothing to load; WebViewFragment sets its state directly.
 */
package app.ui.base;

public class WebViewViewModel extends BaseViewModel {

    @Override public void loadData() {
    }

}
