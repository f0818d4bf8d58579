/*
 * Carries one schedule entry or meeting slot, marked by isMeeting, in the form the week view
 * library takes; toWeekViewEvent parses eventId into the numeric id and chooses colors and
 * strike-through from isMultiDay.
 */
package app.schedule;

import com.alamkanak.weekview.WeekViewDisplayable;
import com.alamkanak.weekview.WeekViewEvent;

import java.util.Calendar;

import pt.fenbevio.oceanus.R;

/**
 * Adapts a schedule entry or meeting slot for the week view; toWeekViewEvent() builds its display
 * form.
 */
public class ScheduleEvent implements WeekViewDisplayable<ScheduleEvent> {

    public final String eventId;
    public final String title;
    public final Calendar startTime;
    public final Calendar endTime;
    public final String location;
    public final int color;

    public final boolean allDay;
    public final boolean isMultiDay;
    public final boolean isMeeting;

    /**
     * The calendars are kept by reference, so later changes to them show up in the event.
     */
    public ScheduleEvent(String idEvent, String title, Calendar startTime, Calendar endTime, String location, int color, boolean allDay, boolean isMultiDay, boolean isItGoddamnMeeting) {
        this.eventId = idEvent;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.location = location;
        this.color = color;
        
        this.allDay = allDay;
        this.isMultiDay = isMultiDay;
        this.isMeeting = isItGoddamnMeeting;
    }

    @Override
    public WeekViewEvent<ScheduleEvent> toWeekViewEvent() {
        // With isMultiDay, color goes to text and border over a -1 background with strike-through;
        // otherwise color fills background and border and the text gets -1.
        int colorB = (isMultiDay) ? color : -1,
                colorA = (isMultiDay) ? -1 : color;

        var binder = new WeekViewEvent.Style.Builder()
                .setTextColor(colorB)
                .setBackgroundColor(colorA)
                .setTextStrikeThrough(this.isMultiDay)
                .setBorderWidthResource(R.dimen.weekview_border_width)
                .setBorderColor(color)
                .build();

        // eventId must parse as a decimal long; anything else throws NumberFormatException when
        // the view builds the event.
        var id = Long.parseLong(this.eventId);
        var title = this.title;

        return new WeekViewEvent.Builder<>(this).setId(id).setTitle(title).setStartTime(startTime).setEndTime(endTime)
                .setLocation(location).setAllDay(allDay).setStyle(binder).build();
    }
}
