/*
 * Holds the views of the meeting-scheduling form. These are title and description inputs with
 * their layouts, start and end date texts, invite, error and hint texts, a submit button and the
 * included screen-state binding. A subclass binds them to a MeetingSlotViewModel through
 * setViewModel. inflate builds the instance from R.layout.schedule_meeting_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.schedule.meeting.MeetingSlotViewModel;
import pt.fenbevio.oceanus.R;

public abstract class ScheduleMeetingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText titleInput;
  @NonNull
  public final TextInputLayout titleLayout;
  @NonNull
  public final TextView startDateText;
  @NonNull
  public final TextView endDateText;
  @NonNull
  public final EditText descriptionInput;
  @NonNull
  public final TextInputLayout descriptionLayout;
  @NonNull
  public final TextView inviteText;
  @NonNull
  public final MaterialButton submitButton;
  @NonNull
  public final TextView errorText;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final ScreenStateBinding includedScreenState;
  /**
   * Stored for the subclass's setViewModel; nothing in this class reads it.
   */
  @Bindable
  public MeetingSlotViewModel viewModel;
  /**
   * Arguments are matched by position, so callers must keep this order, with the RelativeLayout
   * between startDateText and endDateText.
   */
  public ScheduleMeetingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText titleInput, TextInputLayout titleLayout, TextView startDateText,
      RelativeLayout container, TextView endDateText, EditText descriptionInput,
      TextInputLayout descriptionLayout, TextView inviteText, MaterialButton submitButton,
      TextView errorText, TextView hintText, ScreenStateBinding includedScreenState) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.titleInput = titleInput;
    this.titleLayout = titleLayout;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.descriptionInput = descriptionInput;
    this.descriptionLayout = descriptionLayout;
    this.inviteText = inviteText;
    this.submitButton = submitButton;
    this.errorText = errorText;
    this.hintText = hintText;
    this.includedScreenState = includedScreenState;
    // Registers the included screen-state binding as part of this one.
    setContainedBinding(this.includedScreenState);
  }

  public abstract void setViewModel(@Nullable MeetingSlotViewModel mViewModel);

  @NonNull
  public static ScheduleMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // The result is cast to this type, so the layout's binding class has to extend this class.
    return (ScheduleMeetingFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.schedule_meeting_fragment, container, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
