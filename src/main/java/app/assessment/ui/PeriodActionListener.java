package app.assessment.ui;

/**
 * Receiver of the document actions of a records period row.
 */
public interface PeriodActionListener {}
