/*
 * Bridges ApiCallback to the app Callback: the body or the AppException is wrapped in a
 * DataWrapper and passed to subscribe on the executor that ApiCallback dispatches to.
 */
package app.api.request;

import app.data.callback.Callback;
import app.support.AppException;
import app.ui.common.DataWrapper;

public class ResultCallback extends ApiCallback
{

    public final Callback callback;

    public ResultCallback( final CallbackFactory factory, final boolean authRedirectEnabled, final Callback callback )
    {
        // The caller fixes the redirect flag for each instance; login passes false and
        // CallbackFactory passes true.
        super( authRedirectEnabled );
        this.callback = callback;
    }

    @Override
    public void onSuccess( final Object data )
    {
        callback.subscribe( new DataWrapper( data ) );
    }

    @Override
    public void onError( final AppException e )
    {
        callback.subscribe( new DataWrapper( e ) );
    }
}
