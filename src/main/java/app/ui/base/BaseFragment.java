/*
 * Base fragment with shared screen helpers. Navigation calls hand the swap to the hosting
 * activity's replaceFragment2 with a back-stack entry, and do nothing when r() is not a
 * BaseActivity. Messages, loading, back and root or child screen events go through listener.
 * onAttach takes listener from the context when it implements BaseFragmentListener, and U sets it
 * back to null, so these calls are no-ops before attach and after U. Permission requests show a
 * rationale snackbar first when ActivityCompat asks for one.
 */
package app.ui.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import pt.fenbevio.oceanus.R;
import timber.log.Timber;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public abstract class BaseFragment
        extends d.n.d.Fragment {

    public String tag;

    /**
     * Stays null unless the attaching context implements BaseFragmentListener, and every use in
     * this class checks for null.
     */
    public BaseFragmentListener listener;
    /**
     * Set once the user taps OK on a permission rationale; nothing in this class sets it back to
     * false.
     */
    public boolean permissionPending = false;

    public void replaceFragmentWithBackStack(Fragment fragment, int containerId, String stackName) {
        FragmentActivity activity = r();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity)
                    .replaceFragment2(fragment, containerId, stackName, true);
        }
    }

    public void replaceFragmentInContainer(Fragment fragment, String stackName) {
        FragmentActivity activity = r();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity)
                    .replaceFragment2(fragment, R.id.container, stackName, true);
        }
    }

    public void showMessage(int stringId) {
        // A zero string id is skipped rather than looked up.
        if (stringId != 0) {
            showMessage(A().getText(stringId));
        }
    }

    public void showSnackbarAction(View view, int message, int action, View.OnClickListener retryClickListener) {
        // LENGTH_INDEFINITE keeps the bar up until the action is tapped or the bar is dismissed,
        // so the retry action never times out.
        Snackbar snackbar = Snackbar.make(view, A().getString(message), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(A().getString(action), retryClickListener);
        snackbar.show();
    }

    public void showColoredSnackbar(View inParent, CharSequence message, int colorRes) {
        Context ctx = v();
        // With no context from v() there is nothing to resolve the colours against, so no snackbar
        // is shown.
        if (ctx == null) {
            return;
        }

        Snackbar snackbar =
                Snackbar.make(inParent, message, Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(ctx, colorRes));

        // The action text is white whatever colorRes is.
        int textColorResource = R.color.white;
        snackbar.setActionTextColor(ContextCompat.getColor(ctx, textColorResource));
        snackbar.show();
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);

        // Clears the host's loading indicator each time P runs.
        if (listener != null) {
            listener.setLoading(false);
        }
    }

    @Override
    public void U() {
        Timber.tag("BaseFragment").d("onDetach() called with = [" + this + "]");

        // Dropping the listener turns the message and navigation helpers into no-ops from here on.
        listener = null;
        H = true;
    }

    public void notifyRootOpen() {
        Timber.tag("BaseFragment").d("onRootOpen() called: " + this);
        if (listener != null) {
            listener.onRootOpened();
        }
    }

    public void requestPermission(
            String permission,
            int stringId,
            int requestCode,
            View view) {
        // Show a rationale before asking again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(r(), permission)) {
            Timber.tag("BaseFragment").i("Displaying permission rationale to provide additional context.");

            // The request waits until OK is tapped, and permissionPending records that it came
            // from the rationale path.
            showSnackbarAction(view,
                    stringId,
                    android.R.string.ok,
                    v -> {
                        permissionPending = true;
                        ActivityCompat.requestPermissions(
                                r(),
                                new String[]{permission},
                                requestCode);
                    });
        } else {
            Timber.tag("BaseFragment").i("Requesting permission");
            // Request permission directly.
            ActivityCompat.requestPermissions(r(),
                    new String[]{permission},
                    requestCode);
        }
    }

    public void showMessage(CharSequence message) {
        if (listener != null) {
            listener.showMessage(message);
        }
    }

    @Override
    public void onAttach(Context context) {
        Timber.tag("BaseFragment").d("onAttach() called with = [" + this + "]");

        super.onAttach(context);

        // if the parent (Activity) implements this listener -> use it
        if (context instanceof BaseFragmentListener) {
            // Any other context leaves listener unchanged, which is null for a fresh fragment.
            listener = (BaseFragmentListener) context;
        }
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(v(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void navigateBack() {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    /**
     * Behaves the same as replaceFragmentWithBackStack, as does replaceFragment below.
     */
    public void showFragment(Fragment fragment, int containerId, String stackName) {
        replaceFragmentWithBackStack(fragment, containerId, stackName);
    }

    public void replaceFragment(Fragment fragment, int containerId, String stackName) {
        replaceFragmentWithBackStack(fragment, containerId, stackName);
    }

    /**
     * Detail screens call this on resume: the host shows them as a child screen (back arrow, no
     * bottom bar).
     */
    public void setupToolbar() {
        notifyChildOpen();
    }

    public void notifyChildOpen() {
        Timber.tag("BaseFragment").d("onChildOpen() called");
        if (listener != null) {
            listener.onChildOpened();
        }
    }

    /**
     * Implemented by the host activity. This class calls setLoading, showMessage, onRootOpened,
     * onChildOpened and onBackRequested on it.
     */
    public interface BaseFragmentListener {
        void onRootOpened();

        void onChildOpened();

        void showMessage(CharSequence message);

        void showError(CharSequence message);

        void onBackRequested();

        void onReset();

        void onFinish();

        void onDismiss();

        void setLoading(boolean loading);

        void setRefreshing(boolean refreshing);
    }
}
