package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.joda.time.DateTime;

/**
 * Stand-in for the horizontal day picker the app uses (a fork of jhonnyx2012 HorizontalPicker with
 * previous/next buttons, min/max dates, setDate(DateTime, boolean) and a day-click listener; not
 * served here). Set up through the builder setters, then init() inflates layout horizontal_picker
 * (previous button, the strip rvDays, next button) and lists `days` days from today minus `offset`
 * (120 and 7 when unset). A colour left at -1 gets its default. Previous and next move the selection
 * one day within the min and max dates; a tapped day is selected and handed to the day-click
 * listener. Draws nothing of its own.
 */
public class HorizontalPicker extends LinearLayout {
    private DatePickerListener listener;
    private HorizontalPickerRecyclerView rvDays;
    private int days = -1;
    private int offset = -1;
    int dateSelectedColor = -1;
    int dateSelectedTextColor = -1;
    int todayDateTextColor = -1;
    int todayDateBackgroundColor = -1;
    int dayOfWeekTextColor = -1;
    int unselectedDayTextColor = -1;
    private int backgroundColor;
    private DateTime maxDate;
    private DateTime minDate;
    private ImageButton previous;
    private ImageButton next;
    private OnDayClickListener onDayClickListener;

    public interface OnDayClickListener {
        void onDayClick(Day day);
    }

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalPicker setListener(DatePickerListener listener) {
        this.listener = listener;
        return this;
    }

    public HorizontalPicker setDays(int days) {
        this.days = days;
        return this;
    }

    public HorizontalPicker setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public HorizontalPicker setDateSelectedColor(int color) {
        dateSelectedColor = color;
        return this;
    }

    public HorizontalPicker setDateSelectedTextColor(int color) {
        dateSelectedTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayDateTextColor(int color) {
        todayDateTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayDateBackgroundColor(int color) {
        todayDateBackgroundColor = color;
        return this;
    }

    public HorizontalPicker setDayOfWeekTextColor(int color) {
        dayOfWeekTextColor = color;
        return this;
    }

    public HorizontalPicker setUnselectedDayTextColor(int color) {
        unselectedDayTextColor = color;
        return this;
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        super.setBackgroundColor(color);
    }

    public void init() {
        inflate(getContext(), R.layout.horizontal_picker, this);
        rvDays = findViewById(R.id.rvDays);
        previous = findViewById(R.id.previous);
        next = findViewById(R.id.next);
        DateTime today = new DateTime().withTimeAtStartOfDay();
        // From days and offset as set (the app's days d and offset d - 1 give today - (d - 1) to today).
        maxDate = today.plusDays(days - offset - 1);
        minDate = today.plusDays(-days + 1);
        previous.setOnClickListener(view -> moveSelection(-1));
        next.setOnClickListener(view -> moveSelection(1));
        setBackgroundColor(backgroundColor != 0 ? backgroundColor : Color.WHITE);
        // dateSelectedTextColor and todayDateBackgroundColor keep -1 (white).
        dateSelectedColor = dateSelectedColor == -1 ? getContext().getColor(R.color.colorPrimary) : dateSelectedColor;
        todayDateTextColor = todayDateTextColor == -1 ? getContext().getColor(R.color.primaryTextColor) : todayDateTextColor;
        dayOfWeekTextColor = dayOfWeekTextColor == -1 ? getContext().getColor(R.color.secundaryTextColor) : dayOfWeekTextColor;
        unselectedDayTextColor = unselectedDayTextColor == -1 ? getContext().getColor(R.color.primaryTextColor) : unselectedDayTextColor;
        rvDays.init(this, today.minusDays(offset == -1 ? 7 : offset), days == -1 ? 120 : days);
    }

    /** Selects the day of date in the strip (none if the strip lacks it) and scrolls to it; tells no listener. */
    public void setDate(DateTime date, boolean smoothScroll) {
        rvDays.setSelectedDate(date, smoothScroll);
    }

    private void moveSelection(int days) {
        DateTime selected = rvDays.getSelectedDate();
        DateTime date = (selected != null ? selected : new DateTime().withTimeAtStartOfDay()).plusDays(days);
        if (!date.isBefore(minDate) && !date.isAfter(maxDate)) {
            setDate(date, true);
        }
    }

    void onDayClicked(Day day) {
        setDate(day.getDate(), true);
        if (onDayClickListener != null) {
            onDayClickListener.onDayClick(day);
        }
    }
}
