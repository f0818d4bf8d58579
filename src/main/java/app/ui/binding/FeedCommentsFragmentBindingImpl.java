package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LoadResult;
import o.a.a.h.feed.comments.CommentsViewModel;
import pt.fenbevio.oceanus.R;

/**
 * Binds a CommentsViewModel to the comments screen. viewModel.state feeds the included screen state
 * and shows the list and the input row only on SUCCESS; the input is two-way bound to
 * viewModel.commentInput; the send button posts the typed comment. Dirty bits: 0x1 state, 0x2
 * commentInput, 0x4 include, 0x8 view model, 0x10 full rebind.
 */
public class FeedCommentsFragmentBindingImpl extends FeedCommentsFragmentBinding {
    public static final IncludedLayouts sIncludes;
    static {
        // Slots: 0 root, 1 list, 2 send button, 3 input, 4 input group, 5 the included screen state.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_screen_state"}, new int[]{5}, new int[]{R.layout.include_screen_state});
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    // Copies the typed text into viewModel.commentInput; nothing is written without a view model.
    public final InverseBindingListener commentInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(commentInput);
            CommentsViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.commentInput != null) {
                viewModel.commentInput.set(text);
            }
        }
    };

    // Posts the comment of the view model set at click time.
    public final View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CommentsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.postComment(Boolean.TRUE);
            }
        }
    };

    public FeedCommentsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private FeedCommentsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 viewModel.state, 1 viewModel.commentInput, 2 the include.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (ImageButton) bindings[2]
            , (EditText) bindings[3]
            , (Group) bindings[4]
            , (ScreenStateBinding) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.commentList.setTag(null);
        this.sendButton.setTag(null);
        this.commentInput.setTag(null);
        this.commentGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        includedScreenState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includedScreenState.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (7 == variableId) {
            setViewModel((CommentsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CommentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedScreenState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 (a change of the whole value) marks the field's bit.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentsViewModel viewModel = mViewModel;
        LoadResult state = null;
        int contentVisibility = View.GONE;
        String commentText = null;

        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<LoadResult> stateData = viewModel != null ? viewModel.state : null;
            updateLiveDataRegistration(0, stateData);
            if (stateData != null) {
                state = stateData.getValue();
            }
            // A null result, or any status other than SUCCESS, hides the list and the input row.
            if (state != null && state.status == LoadResult.Status.SUCCESS) {
                contentVisibility = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> commentInputField = viewModel != null ? viewModel.commentInput : null;
            updateRegistration(1, commentInputField);
            if (commentInputField != null) {
                commentText = commentInputField.get();
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            this.commentList.setVisibility(contentVisibility);
            this.commentGroup.setVisibility(contentVisibility);
            this.includedScreenState.setResource(state);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.commentInput, commentText);
        }
        // The listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.commentInput, null, null, null, commentInputListener);
            this.sendButton.setOnClickListener(sendClickListener);
        }
        executeBindingsOn(includedScreenState);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
