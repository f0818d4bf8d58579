/*
 * Abstract binding for the splash login form: a sign-in button and a forgot-password button, a
 * password field with its layout, an error text and a container, plus the LoginViewModel; setState
 * is a second name for setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import d.k.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.login.LoginViewModel;

public abstract class SplashLoginBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton forgetPasswordButton;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView errorText;

  /**
   * Not assigned in this class; setViewModel is left to a subclass.
   */
  public LoginViewModel viewModel;

  /**
   * Views are stored in parameter order, so the sign-in button comes first and the error text
   * last.
   */
  public SplashLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton signInButton, LinearLayout container, MaterialButton forgetPasswordButton,
      TextInputEditText passwordField, TextInputLayout passwordLayout, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signInButton = signInButton;
    this.container = container;
    this.forgetPasswordButton = forgetPasswordButton;
    this.passwordField = passwordField;
    this.passwordLayout = passwordLayout;
    this.errorText = errorText;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  /**
   * The name the splash screen binding uses to hand its view model to this include.
   */
  public void setState(LoginViewModel state) {
    // Adds nothing of its own, so whatever setViewModel does in a subclass also applies to
    // setState.
    setViewModel(state);
  }
}
