package d.b.k;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentManager;

/**
 * Façade for androidx.appcompat.app.AppCompatActivity, R8 name d.b.k.h: C
 * getSupportFragmentManager, G getDelegate (wrapped: p startSupportActionMode), H
 * getSupportActionBar (wrapped as d.b.k.a, null when there is no bar).
 */
public class h_2 extends AppCompatActivity {

    public FragmentManager C() {
        return getSupportFragmentManager();
    }

    public Delegate G() {
        return new Delegate(getDelegate());
    }

    public a H() {
        ActionBar bar = getSupportActionBar();
        return bar != null ? new a(bar) : null;
    }

    /** The AppCompatDelegate that G() returns (its R8 name is never written). */
    public static final class Delegate {
        private final AppCompatDelegate delegate;

        Delegate(AppCompatDelegate delegate) {
            this.delegate = delegate;
        }

        public ActionMode p(ActionMode.Callback callback) {
            return delegate.startSupportActionMode(callback);
        }
    }
}
