/*
 * Forwards the outcome of a BaseResponse request to an AuthManager.AuthStateListener. Success
 * calls onFinished without using the body beyond a cast, and any AppException, including the
 * 401/403 one after the default redirect, goes to onResult.
 */
package app.api.request;

import app.manager.AuthManager;

import pt.fenbevio.paae.data.model.BaseResponse;

import app.support.AppException;

public class BaseResponseCallback extends ApiCallback
{

    public final AuthManager.AuthStateListener listener;

    public BaseResponseCallback( final ApiRepository apiRepository, final AuthManager.AuthStateListener authStateListener )
    {
        listener = authStateListener;
    }

    @Override
    public void onSuccess( final Object data )
    {
        final BaseResponse response = (BaseResponse) data;
        listener.onFinished();
    }

    @Override
    public void onError( final AppException e )
    {
        listener.onResult( e );
    }
}
