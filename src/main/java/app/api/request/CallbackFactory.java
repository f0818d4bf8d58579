/*
 * Builds ResultCallbacks with the auth redirect enabled, each delivering results to the given app
 * Callback.
 */
package app.api.request;

import app.data.callback.Callback;

public class CallbackFactory<T>
{

    public ApiCallback<T> create( final Callback<T> callback )
    {
        return new ResultCallback( this, true, callback );
    }


}
