/*
 * Holds the views of the feed-comments layout: the comment list, the send button, the comment
 * input, a constraint Group and the included screen-state binding. A subclass supplies
 * setViewModel for a CommentsViewModel. inflate builds an instance from
 * R.layout.feed_comments_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import o.a.a.h.feed.comments.CommentsViewModel;
import pt.fenbevio.oceanus.R;

public abstract class FeedCommentsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commentList;
  @NonNull
  public final ImageButton sendButton;
  @NonNull
  public final EditText commentInput;
  @NonNull
  public final Group commentGroup;
  @NonNull
  public final ScreenStateBinding includedScreenState;
  /**
   * Stored for the subclass; nothing here reads it.
   */
  @Bindable
  public CommentsViewModel mViewModel;
  /**
   * Arguments are matched by position, so callers must keep this order; the included screen-state
   * binding is registered as contained.
   */
  public FeedCommentsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootLayout, RecyclerView commentList, ImageButton sendButton, EditText commentInput,
      Group commentGroup, ScreenStateBinding includedScreenState) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.commentList = commentList;
    this.sendButton = sendButton;
    this.commentInput = commentInput;
    this.commentGroup = commentGroup;
    this.includedScreenState = includedScreenState;
    setContainedBinding(this.includedScreenState);
  }

  public abstract void setViewModel(@Nullable CommentsViewModel mViewModel);

  @NonNull
  public static FeedCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // The result is cast to this type, so the layout's binding class has to extend this class.
    return (FeedCommentsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.feed_comments_fragment, container, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
