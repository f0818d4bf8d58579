/*
 * Stateless singleton function that hands a Homework to PaaeRepository for saving, then returns it
 * unchanged for the next step.
 */
package app.data.action;

import java8.util.function.Function;

import pt.fenbevio.paae.data.model.homework.Homework;

public final class HomeworkPersister implements Function {
    public static final HomeworkPersister INSTANCE = new HomeworkPersister();

    private HomeworkPersister() {}

    @Override
    public final Object apply(Object obj) {
        // An argument of any other type throws ClassCastException here, before the repository is
        // called.
        Homework homework = (Homework) obj;
        PaaeRepository.persistHomework(homework);
        return homework;
    }
}
