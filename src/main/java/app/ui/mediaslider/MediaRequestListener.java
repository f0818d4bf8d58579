package app.ui.mediaslider;

import android.graphics.drawable.Drawable;

import e.c.a.m.a;
import e.c.a.m.u.r;

import app.ui.LoadResult;

public class MediaRequestListener implements e.c.a.q.d_2 {

    public final MediaFragment fragment;

    public MediaRequestListener(MediaFragment mediaFragment) {
        fragment = mediaFragment;
    }

    @Override
    public boolean b(r e, Object model, e.c.a.q.h.i_2 target, boolean isFirstResource) {
        q.a.a.a("FullScreenMediaFragment").a("onLoadFailed() called with: e = [" + e + "], model = [" + model + "], target = [" + target + "], isFirstResource = [" + isFirstResource + "]");
        // A FAILED result with the exception's message lets observers of the view model state
        // react to the failure.
        fragment.viewModel.state.j(new LoadResult(LoadResult.Status.FAILED, e.getMessage()));

        return false;
    }

    @Override
    public boolean a(Object resource, Object model, e.c.a.q.h.i_2 target, a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;

        q.a.a.a("FullScreenMediaFragment").a("onResourceReady() called with: resource = [" + drawable + "], model = [" + model + "], target = [" + target + "], dataSource = [" + dataSource + "], isFirstResource = [" + isFirstResource + "]");

        // Every successful load publishes the same shared success value; the drawable itself is
        // only logged, never stored.
        fragment.viewModel.state.j(LoadResult.success);

        return false;
    }
}
