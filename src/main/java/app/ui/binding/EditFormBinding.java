/*
 * Abstract binding holder for a two-field form: a root layout, a header button and text, two text
 * inputs with their layouts, and an action button, all fixed at construction. loginForm and
 * messageText are second names for the root and header text, and setState forwards to the abstract
 * setViewModel that a subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import d.k.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.login.LoginViewModel;

public abstract class EditFormBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final MaterialButton headerButton;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextInputEditText secondTextInput;
    @NonNull
    public final TextInputLayout secondTextInputLayout;
    @NonNull
    public final TextInputEditText textInput;
    @NonNull
    public final TextInputLayout textInputLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @Bindable
    public LoginViewModel mViewModel;

    // The form root and the header text under the names SplashLoginBindingImpl uses.
    @NonNull
    public final LinearLayout loginForm;
    @NonNull
    public final TextView messageText;

    public EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , MaterialButton headerButton
        , TextView headerText
        , TextInputEditText textInput
        , TextInputLayout textInputLayout
        , MaterialButton actionButton
        , TextInputEditText secondTextInput
        , TextInputLayout secondTextInputLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerButton = headerButton;
        this.headerText = headerText;
        this.textInput = textInput;
        this.textInputLayout = textInputLayout;
        this.actionButton = actionButton;
        this.secondTextInput = secondTextInput;
        this.secondTextInputLayout = secondTextInputLayout;
        // Aliases, not copies: each pair names one view object, so a change made through either
        // name shows on both.
        this.loginForm = rootLayout;
        this.messageText = headerText;
    }
    /**
     * setState calls this, so one subclass override serves both entry points.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    /**
     * The name LoginScreenBinding passes the view model on by.
     */
    public void setState(@Nullable LoginViewModel state) {
        setViewModel(state);
    }

}
