package app.ui.base;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.abdularis.civ.CircleImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.n.d.r;
import d.n.d.z;

import java.util.List;

import app.ui.AccountDialogFragment;

import pt.fenbevio.oceanus.R;

/**
 * Common base for activities: title and subtitle views, the avatar, the user switcher and fragment
 * replacement.
 */
public abstract class BaseActivity extends d.b.k.h_2 {
    public TextView titleView;
    public TextView subtitleView;
    public CircleImageView avatarView;
    public final h.b.r.a disposables = new h.b.r.a();

    /**
     * A null fragment is ignored. A zero container throws. stackName is the fragment tag and, when
     * kept, the back stack entry name.
     */
    public synchronized void replaceFragment2(Fragment fragment, int container, String stackName, boolean addToBackStack) {
        if (null == fragment) {
            return;
        }
        r fm = C();
        fm.A(fm.new g_2(null, -1, 0), false);
        // A fragment already holding this tag is dealt with in a separate transaction, committed
        // before the new one is built.
        Fragment currentFragment = fm.I(stackName);

        if (currentFragment != null) {
            q.a.a.a("Base_Activity").a("replaceFragment() " + "currentFragment not null = [" + fragment + "], tag = [" + stackName + "]]");
            z fragmentTransaction = new d.n.d.a(fm);
            fragmentTransaction.f(currentFragment);
            fragmentTransaction.c();
        }

        z fragmentTransaction = new d.n.d.a(fm);
        // This check runs after that earlier transaction, so a zero container throws only once
        // that transaction has been committed.
        if (container == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        fragmentTransaction.e(container, fragment, stackName, 2);
        // The back stack is used only when asked for and stackName is non-empty; a null name
        // counts as empty.
        if (addToBackStack && !TextUtils.isEmpty(stackName)) {
            // Throws when this transaction does not allow back stack entries.
            if (!fragmentTransaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            fragmentTransaction.g = true;
            fragmentTransaction.i = stackName;
        }
        fragmentTransaction.c();
    }

    public void replaceFragmentNoBackStack(Fragment fragment, int container, String stackName) {
        replaceFragment2(fragment, container, stackName, false);
    }

    public void loadAvatar(String avatar) {
        e.c.a.h_2 bitmap = e.c.a.b.d(avatarView).l();
        bitmap.I = avatar;
        bitmap.L = true;
        ((e.c.a.h_2) ((e.c.a.h_2) ((e.c.a.h_2) bitmap.f(e.c.a.m.u.k_2.a_5))
                .w(e.c.a.m.w.c.m_2.c, new e.c.a.m.w.c.i_2()))
                .o(R.drawable.user_placeholder))
                .E(avatarView);
    }

    /**
     * Always logs under the Base_Activity tag with the same fixed message, whoever calls it.
     */
    public static void logError(Throwable throwable) {
        q.a.a.a("Base_Activity").c(throwable, "setupToolbar: ");
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Check if no view has focus:
        View currentFocusedView = getCurrentFocus();
        // With nothing focused, a new unattached View has no window token, so the keyboard call
        // below is skipped.
        if (currentFocusedView == null) {
            currentFocusedView = new View(this);
        }

        IBinder token = currentFocusedView.getWindowToken();
        if (token != null && imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * When the check on available fails, the avatar is left without a click handler. A tap opens
     * the account dialog only when more than one account is available.
     */
    public void setupUserSwitcher(List available) {
        if (!k.l.g_2.Y(available)) {
            return;
        }

        if (available.size() > 1) {
            avatarView.setOnClickListener(view -> AccountDialogFragment.newInstance().showIfNotShown(C()));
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
        disposables.f();
    }
}
