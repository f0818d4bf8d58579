/*
 * Each Builder fills one event in place and build() returns that same object, so a setter called
 * after build() still changes the built event; Style.Builder works the same way.
 */
package com.alamkanak.weekview;

import java.util.Calendar;

/**
 * Stand-in for Android-Week-View 4.x's WeekViewEvent (not served here): one event of the week view,
 * made with its Builder, with a Style made with Style.Builder, and the app's data object.
 */
public class WeekViewEvent<T> {
    private long id;
    private CharSequence title;
    private Calendar startTime;
    private Calendar endTime;
    private CharSequence location;
    private boolean isAllDay;
    private Style style = new Style();
    private final T data;

    private WeekViewEvent(T data) {
        this.data = data;
    }

    public CharSequence getTitle() {
        return title;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public boolean isAllDay() {
        return isAllDay;
    }

    public Style getStyle() {
        return style;
    }

    public T getData() {
        return data;
    }

    public static class Builder<T> {
        private final WeekViewEvent<T> event;

        public Builder(T data) {
            event = new WeekViewEvent<>(data);
        }

        public Builder<T> setId(long id) {
            event.id = id;
            return this;
        }

        public Builder<T> setTitle(CharSequence title) {
            event.title = title;
            return this;
        }

        public Builder<T> setStartTime(Calendar startTime) {
            event.startTime = startTime;
            return this;
        }

        public Builder<T> setEndTime(Calendar endTime) {
            event.endTime = endTime;
            return this;
        }

        public Builder<T> setLocation(CharSequence location) {
            event.location = location;
            return this;
        }

        public Builder<T> setAllDay(boolean isAllDay) {
            event.isAllDay = isAllDay;
            return this;
        }

        public Builder<T> setStyle(Style style) {
            event.style = style;
            return this;
        }

        public WeekViewEvent<T> build() {
            return event;
        }
    }

    /** Colours of an event; 0 where none is set. The border is kept, not shown. */
    public static class Style {
        private int backgroundColor;
        private int textColor;
        private boolean isTextStrikeThrough;
        private int borderWidthResource;
        private int borderColor;

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getTextColor() {
            return textColor;
        }

        public boolean isTextStrikeThrough() {
            return isTextStrikeThrough;
        }

        public static class Builder {
            private final Style style = new Style();

            public Builder setBackgroundColor(int color) {
                style.backgroundColor = color;
                return this;
            }

            public Builder setTextColor(int color) {
                style.textColor = color;
                return this;
            }

            public Builder setTextStrikeThrough(boolean strikeThrough) {
                style.isTextStrikeThrough = strikeThrough;
                return this;
            }

            public Builder setBorderWidthResource(int resourceId) {
                style.borderWidthResource = resourceId;
                return this;
            }

            public Builder setBorderColor(int color) {
                style.borderColor = color;
                return this;
            }

            public Style build() {
                return style;
            }
        }
    }
}
