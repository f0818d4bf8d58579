package app.schedule;

import e.a.a.l1;
import e.a.a.m1;

import java.util.Calendar;

import pt.fenbevio.oceanus.R;

/**
 * Adapts a schedule entry or meeting slot for the week view; f() builds its display form.
 */
public class ScheduleEvent implements l1 {

    public final String eventId;
    public final String title;
    public final Calendar startTime;
    public final Calendar endTime;
    public final String location;
    public final int color;

    public final boolean allDay;
    public final boolean isMultiDay;
    public final boolean isMeeting;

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
    public m1 f() {
        // Exactly one of the two colors carries the event color and the other gets -1; isMultiDay
        // decides which.
        int colorB = (isMultiDay) ? color : -1,
                colorA = (isMultiDay) ? -1 : color;

        var binder = new m1.c_2();
        binder.b = new m1.a.b(colorB);
        binder.a = new m1.a.b(colorA);
        binder.c = this.isMultiDay;
        binder.d = new m1.b.a(R.dimen.weekview_border_width);
        binder.e = new m1.a.b(color);

        // eventId must parse as a decimal long. A null or non-numeric id makes parseLong throw
        // NumberFormatException.
        var id = Long.parseLong(this.eventId);
        var title = new m1.d_2.b(this.title);

        return new m1<>(id, title, startTime, endTime, new m1.d_2.b(location), allDay, binder, this);
    }
}
