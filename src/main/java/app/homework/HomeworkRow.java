/*
 * Wraps one Homework so a row binding can take it as its item.
 */
package app.homework;

import pt.fenbevio.paae.data.model.homework.Homework;

public class HomeworkRow {

    public final Homework homework;

    public HomeworkRow(Homework homework) {
        this.homework = homework;
    }
}
