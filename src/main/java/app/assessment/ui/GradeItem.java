package app.assessment.ui;

import pt.fenbevio.paae.data.model.assessment.Grade;

/**
 * Representation of an {@link Grade} that allows data binding from XML.
 */
public class GradeItem {

    /**
     * Holds the grade exactly as given, with no copy and no null check.
     */
    public final Grade grade;

    public GradeItem(Grade grade) {
        this.grade = grade;
    }
}
