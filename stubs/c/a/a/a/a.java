package c.a.a.a;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import d.q.b0;

/**
 * Façade for the static helpers that R8 merged into c.a.a.a.a: K getTextString, i0 setText and k0
 * setTextWatcher of androidx.databinding.adapters.TextViewBindingAdapter, and T
 * ViewModelProviders.of(Fragment, Factory) (not on the class path: a ViewModelProvider on the
 * fragment with that factory).
 */
public final class a {
    private a() {
    }

    public static String K(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    public static b0 T(Fragment fragment, ViewModelProvider.Factory factory) {
        return new b0(fragment, factory);
    }

    public static void i0(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void k0(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
            TextViewBindingAdapter.OnTextChanged on, TextViewBindingAdapter.AfterTextChanged after,
            InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
    }
}
