/*
 * Binds the menu screen to a MenuViewModel: a recycler list, three buttons, a floating action
 * button and an included screen-state layout. Each observed view model field owns a dirty bit that
 * onFieldChange sets; setViewModel sets bit 64 and invalidateAll sets bit 128. executeBindings
 * takes the flags under the lock and reads only the fields whose own bit, or bit 64 or 128, is
 * set. It re-registers observers for those fields, writes the results to the views and then runs
 * the included binding. A fab click rebuilds the menu listing on a background thread through
 * onItemClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.ui.LoadResult;
import app.ui.listeners.PositionClickListener;
import app.ementa.IgnoreErrorConsumer;
import app.ui.main.ementa.MenuListing;
import app.ementa.MenuViewModel;
import lib.common.util.binding.TextBindings;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.ementa.MenuDay;

public class MenuDayBinding extends FragmentEmentaBinding implements PositionClickListener.ItemClickCallback {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    public final View.OnClickListener clickCallback;
    /**
     * Dirty bits: 1 third button visibility, 2 first button text, 4 load result, 8 second button
     * visibility, 16 local field 4, 32 first button visibility, 64 view model replaced, 128 full
     * rebind; higher bits are only ever set on the local copy inside executeBindings.
     */
    public long mDirtyFlags;

    static {
        // Eight binding slots: slot 6 holds the included screen-state binding and slot 7 the
        // scroll view found through viewsWithIds.
        includedLayouts = new IncludedLayouts(8);
        int[] layoutIds = new int[1];
        int[] indexes = new int[1];
        String[] layoutNames = new String[1];
        layoutNames[0] = "include_screen_state";
        indexes[0] = 6;
        layoutIds[0] = R.layout.include_screen_state;
        // The include sits inside the root view (index 0) and fills slot 6 with the screen-state
        // layout.
        includedLayouts.setIncludes(0, layoutNames, indexes, layoutIds);
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ementa_scroll_view, 7);
    }

    public MenuDayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, MenuDayBinding.includedLayouts, MenuDayBinding.viewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private MenuDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves local field ids 0 to 5, which updateRegistration,
        // updateLiveDataRegistration and onFieldChange share.
        super(bindingComponent, root, 6, (RecyclerView) bindings[4], (MaterialButton) bindings[2], (MaterialButton) bindings[3], (NestedScrollView) bindings[7], (MaterialButton) bindings[1], (FrameLayout) bindings[0], (ExtendedFloatingActionButton) bindings[5], (ScreenStateBinding) bindings[6]);

        this.mDirtyFlags = -1;
        this.recyclerView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.container.setTag(null);
        this.fab.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // The listener gets this binding as its callback with id 1; executeBindings installs it on
        // the fab only on a full rebind.
        this.clickCallback = new PositionClickListener(this, 1);
        // invalidateAll replaces the -1 with bit 128 and schedules the first pass, so every view
        // is written once.
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        MenuViewModel menuViewModel = this.viewModel;
        // With no view model bound, a click does nothing; position and view are not used.
        if ((menuViewModel != null ? 1 : 0) != 0) {
            // Maps each menu day to its entries on an io thread and collects them into one list.
            // toListing turns that list into a listing, which onListingLoaded receives on the main
            // thread. Errors go to IgnoreErrorConsumer, and the subscription is kept in the view
            // model's disposables.
            menuViewModel.disposables.add(Observable.fromIterable(menuViewModel.menuDays).flatMapIterable(menuDay -> menuViewModel.mapMenuDay(menuDay)).toList().subscribeOn(Schedulers.io()).map(MenuViewModel::toListing)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> menuViewModel.onListingLoaded((MenuListing.Data) result), IgnoreErrorConsumer.INSTANCE));
        }
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass marks a new pass instead of being lost.
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MenuViewModel menuViewModel = this.viewModel;
        // The title is a constant, so it is only needed on a full rebind (bit 128).
        String title = (localDirtyFlags & 128L) != 0L ? MenuViewModel.SCREEN_TITLE : null;
        int thirdButtonVisibility = 0;
        int recyclerViewVisibility = 0;
        int secondButtonVisibility = 0;
        int firstButtonVisibility = 0;
        LoadResult loadResult = null;
        String firstButtonText = null;
        // 239 is every bit except 16 (1, 2, 4, 8, 32, 64, 128); when none is set, no view model
        // field is read.
        if ((localDirtyFlags & 239L) != 0L) {
            // 193 = 128 + 64 + 1: third button visibility is reread on a full rebind, on a new
            // view model or when that field changes; for example flags 1 give 1 & 193 = 1.
            if ((localDirtyFlags & 193L) != 0L) {
                ObservableBoolean thirdButtonShown = null;
                if (menuViewModel != null) {
                    thirdButtonShown = menuViewModel.thirdButtonVisible;
                }
                // Points local field 0 at the current ObservableBoolean, or clears it when null,
                // so later changes come back through onFieldChange as bit 1.
                this.updateRegistration(0, thirdButtonShown);
                boolean shown = false;
                if (thirdButtonShown != null) {
                    shown = thirdButtonShown.get();
                }
                if ((localDirtyFlags & 193L) != 0L) {
                    if (shown) {
                        localDirtyFlags |= 32768L;
                    } else {
                        localDirtyFlags |= 16384L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE; a missing view model or field leaves shown
                // false and hides the button.
                thirdButtonVisibility = shown ? 0 : 8;
            }

            if ((localDirtyFlags & 194L) != 0L) {
                LiveData textData = null;
                if (menuViewModel != null) {
                    textData = menuViewModel.firstButtonText;
                }
                // Observes the LiveData as local field 1; its changes set bit 2 (194 = 128 + 64 +
                // 2).
                this.updateLiveDataRegistration(1, textData);
                if (textData != null) {
                    // Stays null while the LiveData holds no value, and that null is still passed
                    // to TextBindings.setText.
                    firstButtonText = (String) textData.getValue();
                }
            }

            if ((localDirtyFlags & 196L) != 0L) {
                LiveData resourceData = null;
                if (menuViewModel != null) {
                    resourceData = menuViewModel.resource;
                }
                this.updateLiveDataRegistration(2, resourceData);
                if (resourceData != null) {
                    loadResult = (LoadResult) resourceData.getValue();
                }
                int success;
                // Only a SUCCESS status shows the list; a null result or any other status gives
                // success 0 and visibility 8.
                if ((loadResult != null ? loadResult.status : null) == LoadResult.Status.SUCCESS) {
                    success = 1;
                } else {
                    success = 0;
                }
                if ((localDirtyFlags & 196L) != 0L) {
                    if (success != 0) {
                        localDirtyFlags |= 2048;
                    } else {
                        localDirtyFlags |= 1024;
                    }
                }

                recyclerViewVisibility = success != 0 ? 0 : 8;
            }

            if ((localDirtyFlags & 200L) != 0L) {
                ObservableBoolean secondButtonShown = null;
                if (menuViewModel != null) {
                    secondButtonShown = menuViewModel.secondButtonVisible;
                }
                // Local field 3 maps to bit 8 (200 = 128 + 64 + 8).
                this.updateRegistration(3, secondButtonShown);
                boolean shown = false;
                if (secondButtonShown != null) {
                    shown = secondButtonShown.get();
                }
                if ((localDirtyFlags & 200L) != 0L) {
                    if (shown) {
                        localDirtyFlags |= 512;
                    } else {
                        localDirtyFlags |= 256;
                    }
                }

                secondButtonVisibility = shown ? 0 : 8;
            }

            if ((localDirtyFlags & 224L) != 0L) {
                ObservableBoolean firstButtonShown = null;
                if (menuViewModel != null) {
                    firstButtonShown = menuViewModel.firstButtonVisible;
                }

                // Local field 5 maps to bit 32 (224 = 128 + 64 + 32); field id 4 is not registered
                // anywhere in this pass.
                this.updateRegistration(5, firstButtonShown);
                boolean shown = false;
                if (firstButtonShown != null) {
                    shown = firstButtonShown.get();
                }
                if ((localDirtyFlags & 224L) != 0L) {
                    if (shown) {
                        localDirtyFlags |= 8192;
                    } else {
                        localDirtyFlags |= 4096;
                    }
                }

                firstButtonVisibility = shown ? 0 : 8;
            }
        }

        // The write-out uses the same masks as the reads, so a change to only the first button's
        // text (bit 2) updates only that text.
        if ((localDirtyFlags & 196) != 0L) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
            // The screen-state layout gets the raw load result even when it is null or not
            // SUCCESS.
            this.screenState.setResource(loadResult);
        }

        if ((localDirtyFlags & 194) != 0L) {
            TextBindings.setText(this.firstButton, firstButtonText);
        }

        if ((localDirtyFlags & 224) != 0L) {
            this.firstButton.setVisibility(firstButtonVisibility);
        }

        if ((localDirtyFlags & 200) != 0L) {
            this.secondButton.setVisibility(secondButtonVisibility);
        }

        if ((localDirtyFlags & 193) != 0L) {
            this.thirdButton.setVisibility(thirdButtonVisibility);
        }

        if ((localDirtyFlags & 128) != 0L) {
            // Set only on a full rebind; replacing the view model keeps the listener, and
            // onItemClick reads this.viewModel when the click happens.
            this.fab.setOnClickListener(this.clickCallback);
            this.screenState.setTitle(title);
        }

        // Runs the included binding after its resource and title have been set above.
        executeBindingsOn(this.screenState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included screen-state binding counts as pending here too.
        if (this.screenState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        // Invalidates the included layout as well, so both rebind in the same pass.
        this.screenState.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variable) {
        boolean returnVal = false;
        switch (localFieldId) {
            case 0:
                // Only variable id 0 marks the field dirty; any other id leaves the flags alone
                // and reports false.
                if (variable == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                } else {
                    return returnVal;
                }
            case 1:
                if (variable == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                } else {
                    return returnVal;
                }
            case 2:
                if (variable == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                } else {
                    return returnVal;
                }
            case 3:
                if (variable == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                    return true;
                } else {
                    return returnVal;
                }
            case 4:
                if (variable == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16L;
                    }
                    return true;
                } else {
                    return returnVal;
                }
            case 5:
                if (variable == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32L;
                    }
                    return true;
                } else {
                    return returnVal;
                }
            // Unknown field ids change nothing.
            default:
                return returnVal;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner var) {
        super.setLifecycleOwner(var);
        // Passes the owner on so the included layout's LiveData observers follow the same
        // lifecycle.
        this.screenState.setLifecycleOwner(var);
    }

    @Override
    public void setViewModel(MenuViewModel viewModel) {
        // Stored before bit 64 is set, so the next pass reads the new view model and re-registers
        // all of its fields.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (7 == variableId) {
            // A variable that is not a MenuViewModel makes this cast throw ClassCastException.
            setViewModel((MenuViewModel) variable);
            return true;
        }
        return false;
    }
}
