package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;

import com.alamkanak.weekview.WeekView;

import app.schedule.ScheduleViewModel;
import pt.fenbevio.oceanus.R;

/**
 * Base binding for the schedule screen: a title, previous and next buttons, a WeekView and the
 * screen-state include. The view model is held in the field named mState.
 */
public abstract class ScheduleFragmentBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final WeekView weekView;
    public final ScreenStateBinding screenState;
    public ScheduleViewModel mState;

    public ScheduleFragmentBinding(Object bindingComponent, View root, int fieldCount,
            TextView titleText,
            ImageView previousButton,
            ImageView nextButton,
            WeekView weekView,
            ScreenStateBinding screenState) {
        super(bindingComponent, root, fieldCount);
        this.titleText = titleText;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.weekView = weekView;
        this.screenState = screenState;
        // The back-reference from the include is set only when one was passed.
        if (screenState != null) {
            setContainedBinding(screenState);
        }
    }

    public abstract void setState(ScheduleViewModel vm);


    /**
     * The cast relies on schedule_fragment being bound to a ScheduleFragmentBinding subclass.
     */
    public static ScheduleFragmentBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attach) {
        return (ScheduleFragmentBinding) inflateInternal(
                inflater, R.layout.schedule_fragment, root, attach, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate under the short name the schedule screen calls it by.
     */
    public static ScheduleFragmentBinding R(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return inflate(inflater, root, attach);
    }

    /**
     * setState under the short name the schedule screen calls it by.
     */
    public void S(ScheduleViewModel vm) {
        setState(vm);
    }
}
