/*
 * Base binding for a full-screen media layout that holds a PhotoView, a PlayerView and an included
 * screen-state binding, with a MediaSliderViewModel field set through the abstract setViewModel.
 * inflate() builds it from R.layout.full_screen_media_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.k.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.mediaslider.MediaSliderViewModel;
import pt.fenbevio.oceanus.R;

public abstract class FullScreenMediaFragmentBinding extends ViewDataBinding {

    public final PhotoView photoView;
    public final ScreenStateBinding screenState;
    public final PlayerView playerView;

    public MediaSliderViewModel viewModel;

    public FullScreenMediaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PhotoView photoView, ScreenStateBinding include, PlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.screenState = include;
        // Only a non-null include is registered as contained; photoView and playerView are stored
        // as given, null or not.
        if (this.screenState != null) {
            setContainedBinding(this.screenState);
        }
        this.playerView = playerView;
    }

    public abstract void setViewModel(MediaSliderViewModel viewModel);

    public static FullScreenMediaFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged, and the cast throws ClassCastException if the
        // layout yields another binding type.
        return (FullScreenMediaFragmentBinding)m(inflater, R.layout.full_screen_media_fragment, root, attachToRoot, d.k.g_2.b);
    }

}
