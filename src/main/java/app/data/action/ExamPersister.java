/*
 * Stateless singleton function that saves an Exam through PaaeRepository and returns the same
 * object, so it can sit in a mapping chain.
 */
package app.data.action;

import java8.util.function.Function;

import pt.fenbevio.paae.data.model.exam.Exam;

public final class ExamPersister implements Function {
    public static final ExamPersister INSTANCE = new ExamPersister();

    private ExamPersister() {}

    @Override
    public final Object apply(Object obj) {
        Exam exam = (Exam) obj;
        PaaeRepository.persistExam(exam);
        return exam;
    }
}
