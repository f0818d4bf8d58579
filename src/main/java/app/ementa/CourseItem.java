/*
 * List item of type COURSE that wraps a Course; each instance gets a fresh random UUID string as
 * its id.
 */
package app.ementa;

import java.util.UUID;

import pt.fenbevio.paae.data.model.ementa.Course;

public class CourseItem extends ListItem {
    public final Course course;
    public CourseItem(String title, Course course) {
        super();
        this.title = title;
        this.course = course;
        this.id = UUID.randomUUID().toString();
        this.type = ListItem.COURSE;
    }
}
