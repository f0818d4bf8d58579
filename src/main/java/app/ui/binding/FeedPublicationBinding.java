/*
 * Declares the feed publication row's views and its two variables, the publication item and the
 * listener, inflated from row_feed_publication. The constructor stores each view argument in a
 * field. Two fields, avatarImage and pageIndicator, are second references to the authorAvatar and
 * indicator views. setItem and setListener forward to the abstract setPublication and
 * setMediaViewModel, so an adapter can use either name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chahinem.pageindicator.PageIndicator;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.abdularis.civ.CircleImageView;
import com.google.android.material.button.MaterialButton;

import app.feed.publications.FeedPublicationItem;
import app.feed.publications.FeedPublicationsAdapter;
import pt.fenbevio.oceanus.R;

public abstract class FeedPublicationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authorAvatar;

  @NonNull
  public final CircleImageView authorAvatar2;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final PageIndicator indicator;

  @NonNull
  public final RecyclerView mediaList;

  /**
   * Both variables start null and are not assigned in this class; setting them goes through the
   * abstract setters.
   */
  public FeedPublicationsAdapter.FeedPublicationsListener mediaViewModel = null;

  public FeedPublicationItem publication = null;

  @NonNull
  public final ImageView shareImage;

  // The download-all image and the page indicator under the names FeedPublicationsAdapter uses.
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final PageIndicator pageIndicator;

  public FeedPublicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authorAvatar, ImageView authorAvatar2, MaterialButton followButton,
      TextView authorName, CircleImageView authorAvatar3, ExpandableTextView descriptionText,
      TextView dateText, TextView countText, PageIndicator indicator, RecyclerView mediaList,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorAvatar = authorAvatar;
    // Fields are filled by position, not by parameter name: the second view argument goes to
    // shareImage, and the fifth, a CircleImageView, goes to authorAvatar2.
    this.shareImage = authorAvatar2;
    this.followButton = followButton;
    this.authorName = authorName;
    this.authorAvatar2 = authorAvatar3;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
    this.countText = countText;
    this.indicator = indicator;
    this.mediaList = mediaList;
    this.footerText = footerText;
    // These add no new views: avatarImage is the same object as authorAvatar and pageIndicator is
    // the same as indicator, so a change made through one name shows through the other.
    this.avatarImage = authorAvatar;
    this.pageIndicator = indicator;
  }

  @NonNull
  public static FeedPublicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates row_feed_publication with the default binding component and casts the result to
    // this type.
    return (FeedPublicationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_feed_publication, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setMediaViewModel(@Nullable FeedPublicationsAdapter.FeedPublicationsListener mediaViewModel);

  public abstract void setPublication(@Nullable FeedPublicationItem publication);

  /**
   * The name FeedPublicationsAdapter passes the publication by.
   */
  public void setItem(@Nullable FeedPublicationItem publication) {
    // Only delegates, so whatever setPublication does with null applies here too.
    setPublication(publication);
  }

  /**
   * The name FeedPublicationsAdapter passes the listener by.
   */
  public void setListener(@Nullable FeedPublicationsAdapter.FeedPublicationsListener listener) {
    // Delegates the listener to setMediaViewModel in the same way.
    setMediaViewModel(listener);
  }
}
