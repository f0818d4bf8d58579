/*
 * Subtitle row of type SUBTITLE_HEADER that keeps a title and a label, with a fresh random UUID
 * string as its id.
 */
package app.ementa;

import java.util.UUID;

public class SubtitleItem extends ListItem {
    public final String label;

    public SubtitleItem(String title, int color, String icon, String label) {
        this.label = label;
        this.title = title;
        this.id  = UUID.randomUUID().toString();
        this.type = ListItem.SUBTITLE_HEADER;
    }
}
