package o.a.a.h.feed;

import android.text.TextUtils;

import pt.fenbevio.paae.data.model.MediaItem;

public class MediaItemState {

	public final MediaItem item;
	public final boolean isVideo;

	public MediaItemState(final MediaItem item) {
		this.item = item;
		// isVideo is true only for the exact lowercase media type "video".
		this.isVideo = item != null && "video".equals(item.getMediaType());

		// Preview URL: the thumbnail, or the media URL when there is none; the result is not kept.
		if(TextUtils.isEmpty(item.getThumbUrl())) {
			item.getMediaUrl();
		} else {
			item.getThumbUrl();
		}
	}
}
