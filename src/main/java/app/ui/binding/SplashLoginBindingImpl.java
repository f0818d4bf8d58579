/*
 * Two-way binds a login form to LoginViewModel. Two text fields follow textValue and
 * secondTextValue and write typed text back through two listeners; their layouts show textError
 * and secondTextError, a message view shows message, and loginForm's visibility follows state. Six
 * observed sources are numbered 0 to 5, and a change to one reaches onFieldChange, which sets its
 * bit (0x1 to 0x20); setViewModel sets 0x40 and n() sets 0x80. h() takes and clears the flags
 * under the lock and rewrites only the parts whose mask matches.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.BindingAdapters;
import app.ui.login.LoginState;
import app.ui.login.LoginViewModel;
import pt.fenbevio.oceanus.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SplashLoginBindingImpl extends EditFormBinding  {

  /**
   * Slot 6 is the sign-in button and slot 7 the forgot-password button; slot 0 is the
   * LinearLayout, and slots 1 to 5 hold the text view, fields and layouts as the constructor casts
   * them.
   */
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.splash_login_signin, 6);
    viewsWithIds.put(R.id.splash_login_forget_password, 7);
  }

  // listeners
  // copies the text typed into textInput back to viewModel.textValue
  public d.k.h_2 textInputTextListener = new d.k.h_2() {
    @Override
    public void a() {
      // Reads what is now in the field; the two null checks below let typing happen before a
      // model, or its textValue, is set without throwing.
      String text = TextViewBindingAdapter.getTextString(SplashLoginBindingImpl.this.textInput);
      LoginViewModel viewModel = SplashLoginBindingImpl.this.mViewModel;
      if (viewModel != null) {
        d.k.m_2<String> viewModelTextValue = viewModel.textValue;
        if (viewModelTextValue != null) {
          viewModelTextValue.f(text);
        }
      }
    }
  };
  // copies the text typed into secondTextInput back to viewModel.secondTextValue
  public d.k.h_2 secondTextInputTextListener = new d.k.h_2() {
    @Override
    public void a() {
      // Same as the first listener, but for secondTextInput and viewModel.secondTextValue.
      String text = TextViewBindingAdapter.getTextString(SplashLoginBindingImpl.this.secondTextInput);
      LoginViewModel viewModel = SplashLoginBindingImpl.this.mViewModel;
      if (viewModel != null) {
        d.k.m_2<String> viewModelSecondTextValue = viewModel.secondTextValue;
        if (viewModelSecondTextValue != null) {
          viewModelSecondTextValue.f(text);
        }
      }
    }
  };

  // pending binding work, one bit per observed field or variable
  public long mDirtyFlags = -1L;

  public SplashLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, indexes 0 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewsWithIds));
  }
  private SplashLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 6 matches the ids 0 to 5 that onFieldChange routes.
    super(bindingComponent, root, 6
        , (android.widget.LinearLayout) bindings[0]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        );
    this.loginForm.setTag(null);
    this.messageText.setTag(null);
    this.textInput.setTag(null);
    this.textInputLayout.setTag(null);
    this.secondTextInput.setTag(null);
    this.secondTextInputLayout.setTag(null);
    setRootTag(root);
    n();
  }

  @Override
  public void n() {
    synchronized(this) {
        // 0x80 is in every read mask and is the only bit that attaches the text watchers, so the
        // first h() fills each view and installs both listeners.
        mDirtyFlags = 0x80L;
    }
    C();
  }

  @Override
  public boolean l() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Cases 0, 1, 4 and 5 are the d.k.m_2 fields and cases 2 and 3 the d.q.r ones; each id matches
    // the one h() passes when it reads that source.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSecondTextValue((d.k.m_2) object, fieldId);
      case 1 :
        return onChangeViewModelSecondTextError((d.k.m_2) object, fieldId);
      case 2 :
        return onChangeViewModelMessage((d.q.r) object, fieldId);
      case 3 :
        return onChangeViewModelLoginState((d.q.r) object, fieldId);
      case 4 :
        return onChangeViewModelTextError((d.k.m_2) object, fieldId);
      case 5 :
        return onChangeViewModelTextValue((d.k.m_2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSecondTextValue(d.k.m_2 ViewModelSecondTextValue, int fieldId) {
    // Only fieldId 0 sets a bit; any other fieldId reports no change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSecondTextError(d.k.m_2 ViewModelSecondTextError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMessage(d.q.r ViewModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoginState(d.q.r ViewModelLoginState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTextError(d.k.m_2 ViewModelTextError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTextValue(d.k.m_2 ViewModelTextValue, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x40 is in every mask except the watcher one, so a new model, or null, makes h() reread
        // all six sources and rewrite every view.
        mDirtyFlags |= 0x40L;
    }
    e(7);
    super.C();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 7 is the id setViewModel passes to e (notifyPropertyChanged).
    if (7 == variableId) {
      setViewModel((LoginViewModel) variable);
      return true;
    }
    return false;
  }


  @Override
  public void h() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copied and cleared in one locked step, so a change arriving while h() runs leaves a
        // fresh bit for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String viewModelSecondTextValue = null;
    CharSequence viewModelSecondTextError = null;
    CharSequence viewModelMessage = null;
    int viewModelLoginStateVisibility = 0;
    CharSequence viewModelTextError = null;
    String viewModelTextValue = null;
    LoginViewModel viewModel = mViewModel;

    // 0xff is the union of all eight bits; each inner mask is one source's bit together with 0x40
    // and 0x80, e.g. 0xc1 = 0x80 | 0x40 | 0x1.
    if ((dirtyFlags & 0xffL) != 0) {
      if ((dirtyFlags & 0xc1L) != 0) {
        d.k.m_2 viewModelSecondTextValueField = null;
        if (viewModel != null) {
          // read viewModel.secondTextValue
          viewModelSecondTextValueField = viewModel.secondTextValue;
        }
        // Id 0 is the one onFieldChange sends to onChangeViewModelSecondTextValue; the call is
        // made even when the field is null.
        L(0, viewModelSecondTextValueField);
        if (viewModelSecondTextValueField != null) {
          viewModelSecondTextValue = (String) viewModelSecondTextValueField.get();
        }
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        d.k.m_2 viewModelSecondTextErrorField = null;
        if (viewModel != null) {
          // read viewModel.secondTextError
          viewModelSecondTextErrorField = viewModel.secondTextError;
        }
        L(1, viewModelSecondTextErrorField);
        if (viewModelSecondTextErrorField != null) {
          viewModelSecondTextError = (CharSequence) viewModelSecondTextErrorField.get();
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        LiveData viewModelMessageData = null;
        if (viewModel != null) {
          // read viewModel.message
          viewModelMessageData = viewModel.message;
        }
        // Id 2 pairs with onChangeViewModelMessage, and id 3, below, pairs with
        // onChangeViewModelLoginState.
        updateLiveDataRegistration(2, viewModelMessageData);
        if (viewModelMessageData != null) {
          viewModelMessage = (CharSequence) viewModelMessageData.getValue();
        }
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        LiveData viewModelLoginStateData = null;
        if (viewModel != null) {
          // read viewModel.loginState
          viewModelLoginStateData = viewModel.state;
        }
        updateLiveDataRegistration(3, viewModelLoginStateData);
        LoginState viewModelLoginState = null;
        if (viewModelLoginStateData != null) {
          viewModelLoginState = (LoginState) viewModelLoginStateData.getValue();
        }
        boolean viewModelLoginStateLogin = false;
        // equals is called on the value, so a null state is guarded and leaves the form GONE.
        if (viewModelLoginState != null) {
          viewModelLoginStateLogin = viewModelLoginState.equals(LoginState.LOGIN);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
          if (viewModelLoginStateLogin) {
              dirtyFlags |= 0x200L;
          }
          else {
              dirtyFlags |= 0x100L;
          }
        }
        // the form is only shown in the LOGIN state
        viewModelLoginStateVisibility = ((viewModelLoginStateLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0xd0L) != 0) {
        d.k.m_2 viewModelTextErrorField = null;
        if (viewModel != null) {
          // read viewModel.textError
          viewModelTextErrorField = viewModel.textError;
        }
        L(4, viewModelTextErrorField);
        if (viewModelTextErrorField != null) {
          viewModelTextError = (CharSequence) viewModelTextErrorField.get();
        }
      }
      if ((dirtyFlags & 0xe0L) != 0) {
        d.k.m_2 viewModelTextValueField = null;
        if (viewModel != null) {
          // read viewModel.textValue
          viewModelTextValueField = viewModel.textValue;
        }
        L(5, viewModelTextValueField);
        if (viewModelTextValueField != null) {
          viewModelTextValue = (String) viewModelTextValueField.get();
        }
      }
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      this.loginForm.setVisibility(viewModelLoginStateVisibility);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
      BindingAdapters.setMessage(this.messageText, viewModelMessage);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      // TextViewBindingAdapter.setText leaves the field alone when its contents are unchanged, so
      // text a listener has just copied into the model does not set the field again.
      TextViewBindingAdapter.setText(this.textInput, viewModelTextValue);
    }
    // n() is the only method here that sets 0x80, so the watchers are attached on the pass after
    // construction and after any later n(), not on ordinary updates.
    if ((dirtyFlags & 0x80L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.textInput, null, null, null, textInputTextListener);
      TextViewBindingAdapter.setTextWatcher(this.secondTextInput, null, null, null, secondTextInputTextListener);
    }
    // Example: a textError change sets 0x10; 0x10 & 0xd0 is nonzero, but 0x10 & 0xe0 and every
    // other mask are zero, so only textInputLayout's error is rewritten.
    if ((dirtyFlags & 0xd0L) != 0) {
      BindingAdapters.setError(this.textInputLayout, viewModelTextError);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      TextViewBindingAdapter.setText(this.secondTextInput, viewModelSecondTextValue);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      BindingAdapters.setError(this.secondTextInputLayout, viewModelSecondTextError);
    }
  }
}
