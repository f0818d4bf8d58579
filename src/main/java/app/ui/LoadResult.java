/*
 * Describes the state of a load or submit for the UI as a status plus a display message, with
 * shared constants for common states and fromThrowable to turn an error into a result. Several
 * alias names point at the same instances, so success, IDLE and LOADED are one object.
 */
package app.ui;

import app.support.AppException;

public class LoadResult {

    /**
     * These are shared instances. running and runningOverflow carry the same message and differ
     * only in status, and success and successSubmit do the same.
     */
    public static final LoadResult success = new LoadResult(Status.SUCCESS, "Success");
    public static final LoadResult successSubmit = new LoadResult(Status.SUCCESS_SUBMIT, "Success");
    public static final LoadResult running = new LoadResult(Status.RUNNING, "Running");
    public static final LoadResult runningOverflow = new LoadResult(Status.RUNNING_OVERFLOW, "Running");
    public static final LoadResult noResults = new LoadResult(Status.NO_RESULTS, "No results");
    public static final LoadResult noNetwork = new LoadResult(Status.NO_NETWORK, "No network");
    public static final LoadResult customError = new LoadResult(Status.CUSTOM_ERROR, "Error");
    public static final LoadResult failed = new LoadResult(Status.FAILED, "Failed");
    // Names some view models use: IDLE and LOADED show the content, LOADING and RUNNING the
    // progress, and SUCCESS the submit outcome (image, title and action button).
    public static final LoadResult IDLE = success;
    public static final LoadResult LOADED = success;
    public static final LoadResult LOADING = running;
    public static final LoadResult RUNNING = running;
    public static final LoadResult SUCCESS = successSubmit;

    public final Status status;
    public final String message;

    public LoadResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    /**
     * Only an AppException with code 2 gives a different result, the shared noNetwork instance;
     * codes 0, 1, 3 and 10 and every other throwable become a new FAILED result carrying
     * getMessage(), which may be null.
     */
    public static LoadResult fromThrowable(Throwable t) {

        if (t instanceof AppException) {

            AppException appException = (AppException)t;

            switch (appException.code) {

                case 0:
                case 1:
                case 3:
                case 10:
                    return new LoadResult(Status.FAILED, t.getMessage());
                case 2:
                    return noNetwork;
            }
        }

        return new LoadResult(Status.FAILED, t.getMessage());
    }

    public static LoadResult error(Throwable t) {
        return fromThrowable(t);
    }

    public enum Status {

        RUNNING,
        RUNNING_OVERFLOW,
        NO_RESULTS,
        NO_NETWORK,
        FAILED,
        SUCCESS,
        SUCCESS_SUBMIT,
        CUSTOM_ERROR
    }
}
