/*
 * Exposes whether the current media is a video or an image, derived from one type string.
 */
package app.ui.mediaslider;

import d.q.r;

import app.ui.base.BaseViewModel;

public class MediaSliderViewModel extends BaseViewModel {

    public final r<Boolean> isVideo = new r<>();
    public final r<Boolean> isImage = new r<>();

    @Override
    public void loadData() {

    }

    public void setMediaType(String mediaType) {
        // Only the exact string "video" counts as video; any other value, including null, sets
        // isImage to true.
        boolean isVb = "video".equals(mediaType);
        isVideo.j(isVb);
        isImage.j(!isVb);
    }
}
