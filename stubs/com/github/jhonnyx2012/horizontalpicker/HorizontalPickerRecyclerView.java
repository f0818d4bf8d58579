/*
 * The strip holds count days starting at the first day given to init, and the selection is an
 * index into that list, -1 for none. setSelectedDate keeps the last day whose calendar date
 * matches, redraws every row, and scrolls only when a day matched.
 */
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the HorizontalPicker's strip of days (fork of jhonnyx2012 HorizontalPicker, not
 * served here): a horizontal list of days, each a weekday and a day number in the picker's colours;
 * it holds the selected day and hands taps to the picker.
 */
public class HorizontalPickerRecyclerView extends RecyclerView {
    private final List<Day> days = new ArrayList<>();
    private HorizontalPicker picker;
    private int selected = -1;

    public HorizontalPickerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void init(HorizontalPicker picker, DateTime first, int count) {
        this.picker = picker;
        for (int i = 0; i < count; i++) {
            days.add(new Day(first.plusDays(i)));
        }
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        setAdapter(new DayAdapter());
    }

    void setSelectedDate(DateTime date, boolean smoothScroll) {
        selected = -1;
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getDate().toLocalDate().equals(date.toLocalDate())) {
                selected = i;
            }
        }
        getAdapter().notifyDataSetChanged();
        if (selected == -1) {
            return;
        }
        if (smoothScroll) {
            smoothScrollToPosition(selected);
        } else {
            scrollToPosition(selected);
        }
    }

    /** Null when no day is selected. */
    DateTime getSelectedDate() {
        return selected != -1 ? days.get(selected).getDate() : null;
    }

    private class DayAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(24, 8, 24, 8);
            item.addView(new TextView(parent.getContext()));
            item.addView(new TextView(parent.getContext()));
            return new ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Day day = days.get(position);
            LinearLayout item = (LinearLayout) holder.itemView;
            TextView weekDay = (TextView) item.getChildAt(0);
            TextView number = (TextView) item.getChildAt(1);
            boolean isSelected = position == selected;
            boolean isToday = day.getDate().toLocalDate().equals(new DateTime().toLocalDate());
            weekDay.setText(day.getDate().dayOfWeek().getAsShortText());
            number.setText(String.valueOf(day.getDate().getDayOfMonth()));
            item.setBackgroundColor(isSelected ? picker.dateSelectedColor
                    : isToday ? picker.todayDateBackgroundColor : Color.TRANSPARENT);
            weekDay.setTextColor(isSelected ? picker.dateSelectedTextColor : picker.dayOfWeekTextColor);
            number.setTextColor(isSelected ? picker.dateSelectedTextColor
                    : isToday ? picker.todayDateTextColor : picker.unselectedDayTextColor);
            item.setOnClickListener(view -> picker.onDayClicked(day));
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }
}
