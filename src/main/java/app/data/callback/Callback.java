package app.data.callback;

import app.ui.common.DataWrapper;

/**
 * The DataWrapper's type argument must match this callback's T.
 */
public interface Callback<T> {


    /**
     * Subscribe.
     *
     * @param wrapperCallback the wrapper callback
     */
    void subscribe(DataWrapper<T> wrapperCallback);

}
