package com.alamkanak.weekview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Android-Week-View 4.x's WeekView (not served here). A vertical list, not a drawn
 * grid: for each shown day a header (DateTimeInterpreter.interpretDate), then that day's submitted
 * events between the min and max hour, by start time, each as "hour label  title" in its style's
 * colours. When it is first attached and on every goToDate it tells the OnRangeChangeListener the
 * first and last day shown, which loads that period and submits the events; a tapped event goes to
 * the OnEventClickListener. Not generic, unlike the library's WeekView&lt;T&gt;: the app's bindings
 * hold it as a raw type.
 */
public class WeekView extends LinearLayout {
    private int minHour = 0;
    private int maxHour = 24;
    private int numberOfVisibleDays = 3;
    private DateTimeInterpreter dateTimeInterpreter;
    private OnRangeChangeListener onRangeChangeListener;
    private OnEventClickListener<?> onEventClickListener;
    private final Calendar firstVisibleDate = startOfDay(Calendar.getInstance());
    private boolean rangeTold;
    private final List<WeekViewEvent<?>> events = new ArrayList<>();

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMinHour(int minHour) {
        this.minHour = minHour;
        showEvents();
    }

    public void setMaxHour(int maxHour) {
        this.maxHour = maxHour;
        showEvents();
    }

    public void setNumberOfVisibleDays(int numberOfVisibleDays) {
        this.numberOfVisibleDays = numberOfVisibleDays;
        if (dateTimeInterpreter != null) {
            dateTimeInterpreter.onSetNumberOfDays(numberOfVisibleDays);
        }
        showEvents();
    }

    public void setDateTimeInterpreter(DateTimeInterpreter dateTimeInterpreter) {
        this.dateTimeInterpreter = dateTimeInterpreter;
        showEvents();
    }

    public void setOnRangeChangeListener(OnRangeChangeListener onRangeChangeListener) {
        this.onRangeChangeListener = onRangeChangeListener;
    }

    public <T> void setOnEventClickListener(OnEventClickListener<T> onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    public Calendar getFirstVisibleDate() {
        return (Calendar) firstVisibleDate.clone();
    }

    public Calendar getLastVisibleDate() {
        Calendar last = getFirstVisibleDate();
        last.add(Calendar.DAY_OF_MONTH, numberOfVisibleDays - 1);
        return last;
    }

    /** Shows the days from date on and tells the OnRangeChangeListener. */
    public void goToDate(Calendar date) {
        firstVisibleDate.setTimeInMillis(startOfDay((Calendar) date.clone()).getTimeInMillis());
        showEvents();
        tellRange();
    }

    /** Replaces the events; the shown days list those that fall on them. Takes raw items too. */
    public void submit(List<? extends WeekViewDisplayable> items) {
        events.clear();
        for (WeekViewDisplayable<?> item : items) {
            events.add(item.toWeekViewEvent());
        }
        events.sort(Comparator.comparing(WeekViewEvent::getStartTime));
        showEvents();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!rangeTold) {
            tellRange();
        }
    }

    private void tellRange() {
        if (onRangeChangeListener != null) {
            rangeTold = true;
            onRangeChangeListener.onRangeChanged(getFirstVisibleDate(), getLastVisibleDate());
        }
    }

    private void showEvents() {
        removeAllViews();
        Calendar day = getFirstVisibleDate();
        for (int i = 0; i < numberOfVisibleDays; i++) {
            TextView header = new TextView(getContext());
            header.setText(dateTimeInterpreter != null ? dateTimeInterpreter.interpretDate(day)
                    : DateFormat.getDateFormat(getContext()).format(day.getTime()));
            addView(header);
            Calendar nextDay = (Calendar) day.clone();
            nextDay.add(Calendar.DAY_OF_MONTH, 1);
            for (WeekViewEvent<?> event : events) {
                Calendar start = event.getStartTime();
                if (start.before(day) || !start.before(nextDay)
                        || !event.isAllDay() && (start.get(Calendar.HOUR_OF_DAY) >= maxHour
                        || event.getEndTime().get(Calendar.HOUR_OF_DAY) < minHour)) {
                    continue;
                }
                addView(eventRow(event));
            }
            day = nextDay;
        }
    }

    private TextView eventRow(WeekViewEvent<?> event) {
        int hour = event.getStartTime().get(Calendar.HOUR_OF_DAY);
        String label = event.isAllDay() ? "" : dateTimeInterpreter != null
                ? dateTimeInterpreter.interpretTime(hour) : String.format("%02d:00", hour);
        TextView row = new TextView(getContext());
        row.setText(label + "  " + event.getTitle());
        WeekViewEvent.Style style = event.getStyle();
        row.setBackgroundColor(style.getBackgroundColor());
        if (style.getTextColor() != 0) {
            row.setTextColor(style.getTextColor());
        }
        if (style.isTextStrikeThrough()) {
            row.setPaintFlags(row.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        row.setOnClickListener(view -> {
            if (onEventClickListener != null) {
                tellClick(onEventClickListener, event.getData(), new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
            }
        });
        return row;
    }

    @SuppressWarnings("unchecked")
    private static <T> void tellClick(OnEventClickListener<T> listener, Object data, RectF eventRect) {
        listener.onEventClick((T) data, eventRect);
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
