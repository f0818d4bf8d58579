package app.api.request;

import pt.fenbevio.paae.data.model.BaseResponse;

import app.support.AppException;

import q.a.a;

/**
 * Only logs the result of the token update. Nothing is passed back to a caller, and the repository
 * argument is not stored.
 */
public class FirebaseTokenCallback extends ApiCallback
{

    public FirebaseTokenCallback( final ApiRepository apiRepository )
    {
    }

    @Override
    public void onSuccess( final Object data )
    {
        final BaseResponse response = (BaseResponse) data;
        a.a( "ApiCallback" ).a( "updateFirebaseTokenId onResponseData() called with: data = [" + response + "]" );
    }

    @Override
    public void onError( final AppException e )
    {
        a.a( "ApiCallback" ).a( "updateFirebaseTokenId onError() called with: e = [" + e + "]" );
    }
}
