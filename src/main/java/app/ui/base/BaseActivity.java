/*
 * Base class for activities. It swaps fragments into a container with optional back-stack entries,
 * loads a round avatar with Glide, hides the soft keyboard, and opens the account dialog from the
 * avatar when more than one account is available. RxJava subscriptions added to disposables are
 * disposed at every onStop. BaseFragment's navigation helpers reach replaceFragment2 through the
 * hosting activity.
 */
package app.ui.base;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.abdularis.civ.CircleImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.ui.AccountDialogFragment;

import pt.fenbevio.oceanus.R;
import timber.log.Timber;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public TextView titleView;
    public TextView subtitleView;
    public CircleImageView avatarView;
    /**
     * clear disposes each subscription but leaves the container usable, so work cut off at onStop
     * has to be subscribed again after a restart.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A null fragment is ignored. The top back-stack entry is popped, and a fragment already
     * tagged stackName is removed in its own commit before the replace. Example: with stackName
     * "detail" and addToBackStack true, an old "detail" fragment is removed, the new one fills the
     * container, and a "detail" entry is recorded.
     */
    public synchronized void replaceFragment2(Fragment fragment, int container, String stackName, boolean addToBackStack) {
        if (null == fragment) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack();
        Fragment currentFragment = fm.findFragmentByTag(stackName);

        if (currentFragment != null) {
            Timber.tag("Base_Activity").d("replaceFragment() " + "currentFragment not null = [" + fragment + "], tag = [" + stackName + "]]");
            fm.beginTransaction().remove(currentFragment).commit();
        }

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // A zero container id throws here, after the pop and any removal above have already been
        // issued.
        if (container == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        fragmentTransaction.replace(container, fragment, stackName);
        // An empty stackName adds no back-stack entry, even when addToBackStack is true.
        if (addToBackStack && !TextUtils.isEmpty(stackName)) {
            fragmentTransaction.addToBackStack(stackName);
        }
        fragmentTransaction.commit();
    }

    public void replaceFragmentNoBackStack(Fragment fragment, int container, String stackName) {
        replaceFragment2(fragment, container, stackName, false);
    }

    /**
     * avatarView must be set first, because it is both the view the request is tied to and the
     * request's target.
     */
    public void loadAvatar(String avatar) {
        Glide.with(avatarView).asBitmap().load(avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .placeholder(R.drawable.user_placeholder)
                .into(avatarView);
    }

    public static void logError(Throwable throwable) {
        Timber.tag("Base_Activity").e(throwable, "setupToolbar: ");
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Check if no view has focus:
        View currentFocusedView = getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(this);
        }

        IBinder token = currentFocusedView.getWindowToken();
        if (token != null && imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    public void setupUserSwitcher(List available) {
        if (!k.l.AppUtils.isNotEmpty(available)) {
            return;
        }

        // With exactly one account, the avatar keeps whatever click listener it already had.
        if (available.size() > 1) {
            avatarView.setOnClickListener(view -> AccountDialogFragment.newInstance().showIfNotShown(getSupportFragmentManager()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        disposables.clear();
    }
}
