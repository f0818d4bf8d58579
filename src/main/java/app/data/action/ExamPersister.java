package app.data.action;

import i.a.h0.h_2;

import pt.fenbevio.paae.data.model.exam.Exam;

public final class ExamPersister implements h_2 {
    public static final ExamPersister INSTANCE = new ExamPersister();

    private ExamPersister() {}

    /**
     * Persists the exam first, then returns it; a non-Exam argument throws ClassCastException.
     */
    @Override
    public final Object a(Object obj) {
        Exam exam = (Exam) obj;
        PaaeRepository.persistExam(exam);
        return exam;
    }
}
