/*
 * Holds either a result or an AppException, plus an optional id, and passes the outcome to an
 * RxJava SingleEmitter. Success means only that exception is null.
 */
package app.ui.common;

import io.reactivex.SingleEmitter;

import app.support.AppException;

public class DataWrapper<T> {

    public T data;
    public AppException exception;
    public String id;

    /**
     * data is emitted only when exception is null and data is non-null. Otherwise onError receives
     * exception, which is null for a wrapper built with null data.
     */
    public void dispatch(SingleEmitter<T> observer) {
        if (isSuccess()) {
            if (data != null) {
                observer.onSuccess(data);
                return;
            }
        }

        observer.onError(exception);
    }

    /**
     * True only when an exception exists and its code equals 2.
     */
    public boolean hasServerError() {
        return exception != null && 2 == exception.code;
    }

    public DataWrapper(T data) {
        this.data = data;
    }

    public DataWrapper(T resource, String id) {
        this.data = resource;
        this.id = id;
    }

    public DataWrapper(AppException exception) {
        this.exception = exception;
    }

    public DataWrapper(AppException exception, String id) {
        this.exception = exception;
        this.id = id;
    }

    public boolean isSuccess() {
        return this.exception == null;
    }

    @Override
    public String toString() {
        return "DataWrapper{" + "data=" + data + ", exception=" + exception + ", id='" + id + '\'' + '}';
    }
}
