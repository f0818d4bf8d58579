/*
 * Wraps one Exam so the row binding can take it as its view model.
 */
package app.exam;

import pt.fenbevio.paae.data.model.exam.Exam;

public class ExamItem {

    public final Exam exam;

    public ExamItem(Exam exam) {
        this.exam = exam;
    }
}
