/*
 * Wraps one MediaItem so a document row binding can take it as its item.
 */
package app.homework;

import pt.fenbevio.paae.data.model.MediaItem;

public class MediaRow {

    public final MediaItem media;

    public MediaRow(MediaItem media) {
        this.media = media;
    }
}
