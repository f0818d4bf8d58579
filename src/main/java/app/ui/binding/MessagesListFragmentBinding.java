package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.messages.ui.MessagesListFragment;
import app.messages.ui.MessagesListViewModel;
import pt.fenbevio.oceanus.R;

/**
 * Base binding for messages_list_fragment: the list, an add button and an included screen-state
 * binding.
 */
public abstract class MessagesListFragmentBinding
        extends ViewDataBinding {
    public final RecyclerView messagesList;
    public final FloatingActionButton addButton;
    public final ScreenStateBinding screenState;
    public MessagesListViewModel mViewModel;

    public MessagesListFragmentBinding(Object o, View root, int i, RecyclerView messagesList, FloatingActionButton addButton, ScreenStateBinding screenState) {
        super(o, root, i);
        this.messagesList = messagesList;
        this.addButton = addButton;
        this.screenState = screenState;
        // Registers the include as contained in this binding. A null include is skipped.
        if (screenState != null) {
            setContainedBinding(screenState);
        }

    }

    public static MessagesListFragmentBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return (MessagesListFragmentBinding) m(inflater, R.layout.messages_list_fragment, container, attachToRoot, d.k.g_2.b);
    }

    /**
     * Subclasses store the model that the layout's expressions read.
     */
    public abstract void setViewModel(MessagesListViewModel viewModel);

    /**
     * The screen that handles this layout's events. No view is bound from it: the screen sets the
     * add button's click itself.
     */
    public MessagesListFragment mHandler;

    public void setHandler(MessagesListFragment handler) {
        this.mHandler = handler;
    }
}
