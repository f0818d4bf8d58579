/*
 * Abstract binding for the news detail screen. It holds title, subtitle and footer texts, a
 * RecyclerView paired with a PageIndicator, an included screen-state binding and a bindable
 * NotificationDetailViewModel. The constructor stores each view, and inflate creates
 * news_detail_fragment with the default component. Concrete subclasses implement setViewModel to
 * store the model and drive rebinds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chahinem.pageindicator.PageIndicator;

import app.notifications.NotificationDetailViewModel;

import pt.fenbevio.oceanus.R;

public abstract class FragmentNewsDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView footerText;

    @NonNull
    public final PageIndicator pageIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScreenStateBinding screenState;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @Bindable
    public NotificationDetailViewModel viewModel;

    public FragmentNewsDetailBinding(@Nullable Object bindingComponent,
        @NonNull View root,
        int localFieldCount,
        @NonNull TextView footerText, @NonNull TextView subtitleText, @NonNull TextView titleText,
        @NonNull PageIndicator pageIndicator, @NonNull RecyclerView recyclerView,
        @NonNull ScreenStateBinding screenState) {
        super(bindingComponent, root, localFieldCount);
        this.footerText = footerText;
        this.pageIndicator = pageIndicator;
        this.recyclerView = recyclerView;
        this.screenState = screenState;
        // Called right after screenState is assigned because it is given that field's value;
        // calling it earlier would pass null.
        setContainedBinding(this.screenState);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The cast only holds if the binding created for news_detail_fragment extends this class.
        return (FragmentNewsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.news_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view model field is public and bindable; this setter is where subclasses update it.
     */
    public abstract void setViewModel(@Nullable NotificationDetailViewModel viewModel);
}
