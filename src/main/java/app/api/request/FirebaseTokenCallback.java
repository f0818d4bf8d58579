/*
 * Only logs the outcome of a BaseResponse request under the ApiCallback tag. Because the implicit
 * super constructor leaves authRedirectEnabled true, a 401 or 403 still clears the session and
 * relaunches the splash screen.
 */
package app.api.request;

import pt.fenbevio.paae.data.model.BaseResponse;

import app.support.AppException;

import timber.log.Timber;

public class FirebaseTokenCallback extends ApiCallback
{

    public FirebaseTokenCallback( final ApiRepository apiRepository )
    {
    }

    @Override
    public void onSuccess( final Object data )
    {
        final BaseResponse response = (BaseResponse) data;
        Timber.tag( "ApiCallback" ).d( "updateFirebaseTokenId onResponseData() called with: data = [" + response + "]" );
    }

    @Override
    public void onError( final AppException e )
    {
        Timber.tag( "ApiCallback" ).d( "updateFirebaseTokenId onError() called with: e = [" + e + "]" );
    }
}
