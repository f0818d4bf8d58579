/*
 * Reports the outcome of a Glide image load to the owning MediaFragment's view model by posting a
 * LoadResult to its state: FAILED with the exception message, or success.
 */
package app.ui.mediaslider;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ui.LoadResult;
import timber.log.Timber;

public class MediaRequestListener implements RequestListener {

    public final MediaFragment fragment;

    public MediaRequestListener(MediaFragment mediaFragment) {
        fragment = mediaFragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        Timber.tag("FullScreenMediaFragment").d("onLoadFailed() called with: e = [" + e + "], model = [" + model + "], target = [" + target + "], isFirstResource = [" + isFirstResource + "]");
        fragment.viewModel.state.j(new LoadResult(LoadResult.Status.FAILED, e.getMessage()));

        // Returning false lets Glide carry on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;

        Timber.tag("FullScreenMediaFragment").d("onResourceReady() called with: resource = [" + drawable + "], model = [" + model + "], target = [" + target + "], dataSource = [" + dataSource + "], isFirstResource = [" + isFirstResource + "]");

        fragment.viewModel.state.j(LoadResult.success);

        // Returning false lets Glide still deliver the drawable to the target after this success
        // is recorded.
        return false;
    }
}
