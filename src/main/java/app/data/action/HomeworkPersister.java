package app.data.action;

import i.a.h0.h_2;

import pt.fenbevio.paae.data.model.homework.Homework;

public final class HomeworkPersister implements h_2 {
    public static final HomeworkPersister INSTANCE = new HomeworkPersister();

    private HomeworkPersister() {}

    /**
     * Stores the homework, then returns it unchanged; a non-Homework argument throws
     * ClassCastException.
     */
    @Override
    public final Object a(Object obj) {
        Homework homework = (Homework) obj;
        PaaeRepository.persistHomework(homework);
        return homework;
    }
}
