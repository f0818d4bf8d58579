/*
 * Abstract binding for the message-writing layout. It keeps the included screen-state binding, the
 * recipient, subject and message inputs, the subject's input layout and the send button, plus a
 * bindable write view model. A subclass implements setViewModel, and inflate builds the layout
 * through the base class's internal inflation with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import app.messages.ui.MessageWriteViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import pt.fenbevio.oceanus.R;

public abstract class MessageWriteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ScreenStateBinding includeScreenState;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final AutoCompleteTextView recipientsInput;

  @NonNull
  public final TextInputLayout subjectLayout;

  @NonNull
  public final EditText subjectInput;

  @NonNull
  public final MaterialButton sendButton;

  /**
   * Set through setViewModel; the Bindable mark gives it a property id for change notifications.
   */
  @Bindable
  public MessageWriteViewModel mViewModel;

  public MessageWriteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScreenStateBinding includeScreenState, EditText messageInput,
      TextInputLayout recipientsLayout, AutoCompleteTextView recipientsInput,
      TextInputLayout subjectLayout, EditText subjectInput, TextInputLayout messageLayout,
      MaterialButton sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeScreenState = includeScreenState;
    // Registers this binding as the container of the included screen-state binding, so the two are
    // linked rather than the included one standing alone.
    setContainedBinding(this.includeScreenState);
    this.messageInput = messageInput;
    this.recipientsInput = recipientsInput;
    this.subjectLayout = subjectLayout;
    this.subjectInput = subjectInput;
    this.sendButton = sendButton;
  }

  public abstract void setViewModel(@Nullable MessageWriteViewModel viewModel);

  @NonNull
  public static MessageWriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the message-writing layout and returns its typed binding; attachToRoot decides
    // whether the view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.message_write_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
