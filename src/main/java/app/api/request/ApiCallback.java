/*
 * Turns Retrofit callbacks into a two-outcome contract: onResponse and onFailure hand the work to
 * the shared networkIO executor. There, handleResponse or resultForThrowable maps the outcome
 * either to onSuccess with the body or to onError with an AppException. Non-success HTTP statuses
 * go through resultForStatus. For 401 and 403 it can also clear the session and relaunch the
 * splash screen, but only while AuthManager's authErrorRedirected flag is unset. Each instance can
 * turn this off through authRedirectEnabled.
 */
package app.api.request;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import app.manager.AuthManager;
import app.manager.ChatManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import pt.fenbevio.paae.App;
import pt.fenbevio.paae.ui.login.SplashActivity;

import app.support.AppException;
import app.support.AppExecutors;

import common.util.BundleUtils;

import timber.log.Timber;

public abstract class ApiCallback<T> implements Callback<T>
{

    /**
     * Public and mutable, and read only inside resultForStatus, so a change made after the call is
     * enqueued still affects a later 401 or 403.
     */
    public boolean authRedirectEnabled = true;

    public ApiCallback()
    {
        //Default constructor
    }

    public ApiCallback( final boolean authRedirectEnabled )
    {
        this.authRedirectEnabled = authRedirectEnabled;
    }

    @Override
    public void onResponse( Call<T> call, Response<T> response )
    {
        // As a result, subclass onSuccess and onError run on the networkIO executor, not on the
        // thread Retrofit called back on.
        AppExecutors.getInstance().networkIO.execute( () -> handleResponse( response ) );
    }

    @Override
    public void onFailure( Call<T> call, final Throwable t )
    {
        Timber.tag( "ApiCallback" ).e( "onFailure() called with: call = [" + call + "], t = [" + t + "]" );
        // Transport problems such as timeouts or body parse failures arrive here rather than in
        // onResponse, and resultForThrowable classifies them.
        AppExecutors.getInstance().networkIO.execute( () -> onError( resultForThrowable( t ) ) );
    }

    public void handleResponse( Response response )
    {
        // isSuccessful covers codes 200 to 299; any other code, such as 404 or 500, is mapped by
        // resultForStatus.
        if ( response.isSuccessful() )
        {
            final Object data = response.body();
            // A 2xx reply with no body, for example 204, gives a null body, which is reported as a
            // generic error instead of a null success.
            if ( data == null )
            {
                onError( AppException.genericError() );
            }
            else
            {
                // This is an unchecked cast because the Response parameter is raw, so a body of
                // the wrong type only fails when the subclass uses it.
                onSuccess( (T) data );
            }

        }
        else
        {
            onError( resultForStatus( response.code() ) );
        }
    }

    public abstract void onSuccess( T data );

    public abstract void onError( AppException e );


    public final AppException resultForThrowable( final Throwable cause )
    {
        // This check comes first because Gson's MalformedJsonException is itself an IOException;
        // malformed JSON therefore gives code 3 whatever the connectivity.
        if ( cause instanceof MalformedJsonException )
        {
            return new AppException( 3 );
        }
        else if ( cause instanceof IOException && ! BundleUtils.isOnline() )
        {
            return AppException.failureError();
        }
        else
        {
            return AppException.genericError();
        }
    }

    public final AppException resultForStatus( final int statusCode )
    {
        // Any other status, for example 404 or 500, skips this branch and returns the generic
        // error without touching the session.
        if ( statusCode == 401 || statusCode == 403 )
        {
            AppException authError = new AppException( 1 );
            if ( authRedirectEnabled )
            {
                final AuthManager authManager = AuthManager.getInstance();
                Timber.tag( "AuthManager" ).d( "redirectOnAuthError() called" );
                // Only the first auth error leads back to the splash screen
                if ( ! authManager.authErrorRedirected.get() )
                {
                    // The flag is set before the teardown, so a later 401 or 403 finds it true and
                    // only returns the error.
                    authManager.authErrorRedirected.set( true );
                    Timber.tag( "AuthManager" ).d( "redirectOnAuthError() called step 2" );
                    authManager.clearSession();
                    // Chat teardown runs only if ChatManager has already been created; otherwise
                    // only the AuthManager session is cleared.
                    if ( ChatManager.instance != null )
                    {
                        final ChatManager chatManager = ChatManager.getInstance();
                        chatManager.setOnline( false );
                        FirebaseAuth.getInstance().signOut();
                        chatManager.userId = "";
                    }
                    final Context context = App.context;
                    Timber.tag( "NavUtil" ).d( "onAuthError() called with: context = [" + context + "]" );
                    context.startActivity( SplashActivity.createIntent( context, 2 ) );
                }
            }
            return authError;
        }
        else
        {
            return AppException.genericError();
        }
    }

}
