package lib.common.util.binding;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The bindings' setText (one helper for the names TextBindings, TextHelpers and DynamicUtil): the
 * text is written only when it differs from the shown one, as the library's text adapter does.
 */
public final class TextBindings {

    private TextBindings() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
