/*
 * Holds the views of the ementa calendar screen as final fields: a CalendarView, a month title and
 * previous and next month arrows. It binds no variables. inflate passes the
 * ementa_calendar_fragment layout and its arguments to the inherited m and casts the result to
 * this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;

import com.kizitonwose.calendarview.CalendarView;

import pt.fenbevio.oceanus.R;

public abstract class EmentaCalendarFragmentBinding
        extends ViewDataBinding {
    public final CalendarView calendarView;
    public final TextView monthTitle;
    public final ImageView previousMonth;
    public final ImageView nextMonth;

    /**
     * The trailing ConstraintLayout argument is accepted but not stored in any field.
     */
    public EmentaCalendarFragmentBinding(Object o, View root, int i, CalendarView calendarView, TextView monthTitle, ImageView previousMonth, ImageView nextMonth, ConstraintLayout constraintLayout) {
        super(o, root, i);
        this.calendarView = calendarView;
        this.monthTitle = monthTitle;
        this.previousMonth = previousMonth;
        this.nextMonth = nextMonth;
    }

    public static EmentaCalendarFragmentBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return (EmentaCalendarFragmentBinding) m(inflater, R.layout.ementa_calendar_fragment, container, attachToRoot, d.k.g_2.b);
    }
}
