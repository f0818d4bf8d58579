/*
 * Abstract binding base for a message detail screen. It holds a content Group, a RecyclerView,
 * subject, author, body and date texts, an author picture, an action button and an included
 * screen-state binding, with the MessageDetailViewModel in mItem. Subclasses implement setItem,
 * and inflate builds the layout from R.layout.message_detail_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.civ.CircleImageView;
import com.google.android.material.button.MaterialButton;

import app.messages.ui.MessageDetailViewModel;
import pt.fenbevio.oceanus.R;

public abstract class MessageDetailFragmentBinding extends ViewDataBinding {

    public MessageDetailViewModel mItem;

    public final Group contentGroup;

    public final RecyclerView recyclerView;

    public final TextView messageSubject;

    public final CircleImageView messageAuthorPicture;

    public final TextView messageAuthor;

    public final TextView messageBody;

    public final TextView messageAt;

    public final MaterialButton actionButton;

    public final ScreenStateBinding screenState;

    public MessageDetailFragmentBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, Group group, RecyclerView recyclerView, TextView titleView, CircleImageView avatarView, TextView senderView, ScrollView scrollView, TextView bodyView, TextView dateView, MaterialButton actionButton, ScreenStateBinding screenState) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter names differ from the fields: titleView becomes messageSubject, avatarView
        // messageAuthorPicture, senderView messageAuthor, bodyView messageBody and dateView
        // messageAt.
        this.contentGroup = group;
        this.recyclerView = recyclerView;
        this.messageSubject = titleView;
        this.messageAuthorPicture = avatarView;
        this.messageAuthor = senderView;
        this.messageBody = bodyView;
        this.messageAt = dateView;
        this.actionButton = actionButton;
        this.screenState = screenState;
        // Registered as contained only when the included binding is non-null.
        if (screenState != null) {
            setContainedBinding(screenState);
        }
    }

    public abstract void setItem(MessageDetailViewModel item);

    public static MessageDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Casts the generic binding returned for message_detail_fragment to this type.
        return (MessageDetailFragmentBinding) ViewDataBinding.m(inflater, R.layout.message_detail_fragment, root, attachToRoot, d.k.g_2.b);
    }
}
