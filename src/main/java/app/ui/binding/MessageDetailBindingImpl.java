/*
 * Binds a message detail screen. The message LiveData supplies author, picture, subject, date and
 * HTML body; an observable flag chooses between an answers list and an action button; and the
 * load-state LiveData drives a content group and an included screen-state layout. setItem stores
 * the view model and marks it dirty. executeBindings reads each source only when its dirty bits
 * call for it, registers the observed fields again, and applies the views in groups keyed to the
 * same masks. Invalidation, pending checks and the lifecycle owner also reach the included
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.ui.MessageDetailViewModel;
import app.ui.BindingAdapters;
import app.ui.LoadResult;
import com.github.abdularis.civ.CircleImageView;
import com.google.android.material.button.MaterialButton;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.messages.MessageDetail;

public class MessageDetailBindingImpl extends MessageDetailFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the include_screen_state layout sits in slot 9 under the root, and the
        // message body container is mapped by id into slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"include_screen_state"}, new int[]{9}, new int[]{R.layout.include_screen_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_body_container, 10);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public MessageDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MessageDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (Group) bindings[7]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[6]
            , (CircleImageView) bindings[8]
            , (TextView) bindings[1]
            , (ScrollView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (MaterialButton) bindings[3]
            , (ScreenStateBinding) bindings[9]
        );
        this.contentGroup.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.messageAuthor.setTag(null);
        this.messageAuthorPicture.setTag(null);
        this.messageBody.setTag(null);
        this.messageSubject.setTag(null);
        this.messageAt.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 marks a full invalidation. It belongs to every read mask (0x31, 0x32,
                // 0x34), and on its own it triggers the title update.
                mDirtyFlags = 0x20L;
        }
        screenState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (screenState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are 0 for item.state, 1 for item.messageLiveData, 2 for item.hasAnswersOptions
        // and 3 for the included binding; their handlers set 0x1, 0x2, 0x4 and 0x8 in that order.
        switch (localFieldId) {
            case 0 :
                return onChangeItemState((MutableLiveData<?>) object, fieldId);
            case 1 :
                return onChangeItemMessageLiveData((MutableLiveData<?>) object, fieldId);
            case 2 :
                return onChangeItemHasAnswersOptions((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeScreenState((ScreenStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemState(MutableLiveData<?> ViewModelState, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * As in the other handlers, only fieldId 0 marks a flag; returning true reports the change as
     * relevant to this binding.
     */
    private boolean onChangeItemMessageLiveData(MutableLiveData<?> ItemMessageLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHasAnswersOptions(ObservableBoolean ItemHasAnswersOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScreenState(ScreenStateBinding ScreenState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x8 lies outside the 0x37 mask, so a change in the included layout is applied
                // only by executeBindingsOn at the end of the pass.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        screenState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setItem(@Nullable MessageDetailViewModel Item) {
        // No observers are attached here; registrations for the new item happen in the next
        // executeBindings.
        this.mItem = Item;
        synchronized(this) {
            // 0x10 lies inside every read mask, so a new view model rereads the state, the message
            // and the answer flag.
            mDirtyFlags |= 0x10L;
        }
        // id of the bound variable
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 is the id setItem passes to notifyPropertyChanged.
        if (7 == variableId) {
            setItem((MessageDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets changes that arrive mid-pass set fresh bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MessageDetailViewModel Item = mItem;
        // The title is set only on full invalidation, and it is always the view model's static
        // answer-success message.
        String screenTitle = (dirtyFlags & 0x20L) != 0L ? MessageDetailViewModel.answerSuccessMessage : null;
        int answersListVisibility;
        int answerButtonVisibility;
        LoadResult itemStateGetValue;
        String itemMessageLiveDataSubject;
        String itemMessageLiveDataAuthorName;
        String itemMessageLiveDataBody;
        boolean itemStateIsFailed;
        LoadResult.Status itemStateStatus;
        String itemMessageLiveDataDate;
        String itemMessageLiveDataAuthorPicture;

        // 0x37 covers every source bit except 0x8. When none of those bits is set, the else branch
        // below fills in defaults and no view group is applied, since each group's mask lies
        // within 0x37.
        if ((dirtyFlags & 0x37L) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                // read item.state
                LiveData<?> itemState = null;
                if (Item != null) {
                    itemState = Item.state;
                }
                // Registering under local id 0 makes later state changes call onChangeItemState,
                // which sets 0x1.
                updateLiveDataRegistration(0, itemState);

                itemStateGetValue = null;
                if (itemState != null) {
                    itemStateGetValue = (LoadResult) itemState.getValue();
                }
                itemStateStatus = null;
                if (itemStateGetValue != null) {
                    itemStateStatus = itemStateGetValue.status;
                }
                itemStateIsFailed = itemStateStatus == LoadResult.Status.FAILED;
                if (itemStateIsFailed) {
                    // 0x800 and 0x400 record the failed and not-failed cases; 0x400 is tested
                    // again when deciding whether the state counts as finished.
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            else {
                // Without state, item or invalidation bits, the state locals fall back to not
                // failed and null, and the state-driven views are left alone.
                itemStateIsFailed = false;
                itemStateGetValue = null;
                itemStateStatus = null;
            }

            // read item.messageLiveData.value
            MessageDetail itemMessageLiveDataValue = null;
            // The message is read only under 0x32. Otherwise the value stays null and the strings
            // below become null, but they are applied only under that same mask.
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData<?> itemMessageLiveData = null;
                if (Item != null) {
                    itemMessageLiveData = Item.messageLiveData;
                }
                updateLiveDataRegistration(1, itemMessageLiveData);

                if (itemMessageLiveData != null) {
                    itemMessageLiveDataValue = (MessageDetail) itemMessageLiveData.getValue();
                }
            }
            // When either the LiveData or its value is null, all five strings are null, and null
            // is passed to every text and image setter.
            if (itemMessageLiveDataValue != null) {
                itemMessageLiveDataDate = itemMessageLiveDataValue.getDate();
                itemMessageLiveDataSubject = itemMessageLiveDataValue.getSubject();
                itemMessageLiveDataAuthorName = itemMessageLiveDataValue.getAuthorName();
                itemMessageLiveDataAuthorPicture = itemMessageLiveDataValue.getAuthorPicture();
                itemMessageLiveDataBody = itemMessageLiveDataValue.getBody();
            }
            else {
                itemMessageLiveDataBody = null;
                itemMessageLiveDataDate = null;
                itemMessageLiveDataSubject = null;
                itemMessageLiveDataAuthorName = null;
                itemMessageLiveDataAuthorPicture = null;
            }

            if ((dirtyFlags & 0x34L) != 0L) {
                // read item.hasAnswersOptions
                ObservableBoolean itemHasAnswersOptions = null;
                if (Item != null) {
                    itemHasAnswersOptions = Item.hasAnswersOptions;
                }
                // Local id 2 ties this observable boolean to onChangeItemHasAnswersOptions, which
                // sets 0x4.
                updateRegistration(2, itemHasAnswersOptions);

                boolean itemHasAnswersOptionsGet = false;
                if (itemHasAnswersOptions != null) {
                    itemHasAnswersOptionsGet = itemHasAnswersOptions.get();
                }
                if (itemHasAnswersOptionsGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                // With answer options the list shows and the button hides. Without them, including
                // a null observable, which reads as false, the list is GONE and the button
                // VISIBLE.
                answersListVisibility = itemHasAnswersOptionsGet ? View.VISIBLE : View.GONE;
                answerButtonVisibility = itemHasAnswersOptionsGet ? View.GONE : View.VISIBLE;
            }
            else {
                answerButtonVisibility = 0;
                answersListVisibility = 0;
            }
        }
        else {
            answerButtonVisibility = 0;
            itemStateIsFailed = false;
            itemMessageLiveDataAuthorPicture = null;
            answersListVisibility = 0;
            itemStateStatus = null;
            itemMessageLiveDataBody = null;
            itemMessageLiveDataDate = null;
            itemStateGetValue = null;
            itemMessageLiveDataSubject = null;
            itemMessageLiveDataAuthorName = null;
        }

        // failed, or submitted successfully
        boolean itemStateIsFinished = (dirtyFlags & 0x400L) != 0L && itemStateStatus == LoadResult.Status.SUCCESS_SUBMIT;
        // With its starting value, finished means FAILED or SUCCESS_SUBMIT. FAILED sets 0x800, so
        // the starting test is false, but this branch forces true; SUCCESS_SUBMIT passes through
        // 0x400. 0x2000 or 0x1000 then records the outcome.
        if ((dirtyFlags & 0x31L) != 0L) {
            if (itemStateIsFailed) {
                itemStateIsFinished = true;
            }
            if (itemStateIsFinished) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
        }
        else {
            itemStateIsFinished = false;
        }

        // content is hidden while running or once finished
        boolean hideContent = (dirtyFlags & 0x1000L) != 0L && itemStateStatus == LoadResult.Status.RUNNING;
        int contentGroupVisibility;
        // The group is hidden for RUNNING, which is reached through the not-finished bit 0x1000,
        // and for any finished status. For example, SUCCESS is not failed, not finished and not
        // running, so the group is VISIBLE, while FAILED gives GONE. A null state also leaves the
        // group visible.
        if ((dirtyFlags & 0x31L) != 0L) {
            if (itemStateIsFinished) {
                hideContent = true;
            }
            dirtyFlags |= hideContent ? 0x8000L : 0x4000L;
            contentGroupVisibility = hideContent ? View.GONE : View.VISIBLE;
        }
        else {
            contentGroupVisibility = 0;
        }

        if ((dirtyFlags & 0x31L) != 0L) {
            this.contentGroup.setVisibility(contentGroupVisibility);
            // The included layout receives the raw load result, which may be null, whenever the
            // state, the item or a full invalidation is dirty.
            this.screenState.setResource(itemStateGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The answers list and the action button always change together, so they never show
            // the same visibility.
            this.recyclerView.setVisibility(answersListVisibility);
            this.actionButton.setVisibility(answerButtonVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.messageAuthor, itemMessageLiveDataAuthorName);
            ImageView view = this.messageAuthorPicture;
            // The placeholder drawable is resolved from the image view's own context on each pass
            // and handed to the loader along with the picture string.
            BindingAdapters.loadImageFit(view, itemMessageLiveDataAuthorPicture, AppCompatResources.getDrawable(view.getContext(), R.drawable.user_placeholder));
            BindingAdapters.setHtml(this.messageBody, itemMessageLiveDataBody);
            TextViewBindingAdapter.setText(this.messageSubject, itemMessageLiveDataSubject);
            BindingAdapters.setRelativeTime(this.messageAt, itemMessageLiveDataDate);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            this.screenState.setTitle(screenTitle);
        }
        // The included binding's pending work runs on every pass, and this is how a 0x8 change
        // gets applied.
        executeBindingsOn(this.screenState);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
