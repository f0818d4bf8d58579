package app.support;

/**
 * The app's error. code: 0 any failure, 1 HTTP 401/403, 2 no network, 3 a reply that could not be
 * read.
 */
public class AppException extends Exception {
    public final int code;

    public AppException(int code) {
        super("Error " + code);
        this.code = code;
    }

    public static AppException genericError() {
        return new AppException(0);
    }

    public static AppException failureError() {
        return new AppException(2);
    }

    /**
     * An AppException as it is; any other throwable becomes a generic error caused by it.
     */
    public static AppException fromThrowable(Throwable t) {
        if (t instanceof AppException) {
            return (AppException) t;
        }
        AppException e = genericError();
        e.initCause(t);
        return e;
    }
}
