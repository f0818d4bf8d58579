/*
 * Feeds the slider pager one MediaFragment per media item, built from that item's URL and type,
 * with the page count equal to the list size.
 */
package app.ui.mediaslider;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import pt.fenbevio.paae.data.model.MediaItem;

public class MediaPagerAdapter extends FragmentStateAdapter {

    /**
     * Holds the caller's list object itself, so the fragment and the adapter share it.
     */
    public List<MediaItem> items;

    public MediaPagerAdapter(Fragment fragment, List<MediaItem> mediaItems) {
        super(fragment);
        items = mediaItems;
    }

    @Override
    public Fragment createFragment(int position) {
        // Return a NEW fragment instance in createFragment(int)

        MediaItem mediaItem = items.get(position);

        return MediaFragment.newInstance(mediaItem.getMediaUrl(), mediaItem.getMediaType());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
