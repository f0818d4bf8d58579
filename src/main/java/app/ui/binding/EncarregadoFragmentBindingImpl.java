/*
 * Fills the guardian profile screen from GuardianViewModel.profile. Email and name go to text
 * views, and the photo value is loaded into the round image with a placeholder drawable. A new
 * view model arrives through setEncarregadoViewModel, changes of the observed profile through
 * onFieldChange, and a full refresh through invalidateAll; each sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then copies and clears the bits and, when any of the three is
 * set, rereads the profile and writes all three views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.civ.CircleImageView;

import app.ui.BindingAdapters;
import app.ui.account.guardian.GuardianViewModel;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.Perfil;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EncarregadoFragmentBindingImpl extends EncarregadoFragmentBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views without a binding expression are found by id: the header background at index 4 and
        // the options list at index 5. Together with the root and three bound views, this makes
        // six entries.
        sViewsWithIds.put(R.id.enc_header_background, 4);
        sViewsWithIds.put(R.id.enc_options_list, 5);
    }
    // views
    @NonNull
    public final NestedScrollView rootLayout;

    public EncarregadoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no included layouts here, so the includes argument is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private EncarregadoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, is used for the view model's profile.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[5]
            , (CircleImageView) bindings[1]
            );
        // Tags are cleared only on the views that were located by tag; the header and options list
        // were located by id.
        this.emailView.setTag(null);
        this.nameView.setTag(null);
        this.photoView.setTag(null);
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh flag and lies inside the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one passed to updateLiveDataRegistration in executeBindings.
                return onChangeEncarregadoViewModelProfile((d.q.r) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEncarregadoViewModelProfile(d.q.r EncarregadoViewModelProfile, int fieldId) {
        // Only fieldId 0, a change of the whole profile, marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setEncarregadoViewModel(@Nullable GuardianViewModel EncarregadoViewModel) {
        this.mEncarregadoViewModel = EncarregadoViewModel;
        synchronized(this) {
            // 0x2 marks a new view model, and the property id 7 below is the one setVariable
            // accepts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change made during the pass raise new
            // bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String encarregadoViewModelProfileEmail = null;
        LiveData<Perfil> encarregadoViewModelProfile = null;
        java.lang.String encarregadoViewModelProfileNome = null;
        Perfil encarregadoViewModelProfileValue = null;
        java.lang.String encarregadoViewModelProfileFoto = null;
        GuardianViewModel encarregadoViewModel = mEncarregadoViewModel;

        // All three flags are in the 0x7 mask, so any change rereads the whole chain; there is no
        // finer update per view.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model, profile or profile value leaves email, name and photo null,
                // and those nulls are still written to the views below.
                if (encarregadoViewModel != null) {
                    // read encarregadoViewModel.profile
                    encarregadoViewModelProfile = encarregadoViewModel.profile;
                }
                // Runs on each pass so slot 0 tracks the current profile object and lets go of the
                // previous one.
                updateLiveDataRegistration(0, encarregadoViewModelProfile);


                if (encarregadoViewModelProfile != null) {
                    // read encarregadoViewModel.profile.getValue()
                    encarregadoViewModelProfileValue = encarregadoViewModelProfile.getValue();
                }


                if (encarregadoViewModelProfileValue != null) {
                    // read encarregadoViewModel.profile.getValue().getEmail()
                    encarregadoViewModelProfileEmail = encarregadoViewModelProfileValue.getEmail();
                    // read encarregadoViewModel.profile.getValue().getNome()
                    encarregadoViewModelProfileNome = encarregadoViewModelProfileValue.getNome();
                    // read encarregadoViewModel.profile.getValue().getFoto()
                    encarregadoViewModelProfileFoto = encarregadoViewModelProfileValue.getFoto();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.emailView, encarregadoViewModelProfileEmail);
            TextViewBindingAdapter.setText(this.nameView, encarregadoViewModelProfileNome);
            // The placeholder drawable is fetched from resources on each pass and handed to
            // loadImageFit together with the photo value, which may be null.
            BindingAdapters.loadImageFit(this.photoView, encarregadoViewModelProfileFoto, AppCompatResources.getDrawable(photoView.getContext(), R.drawable.user_placeholder));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): encarregadoViewModel.profile
        flag 1 (0x2L): encarregadoViewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Uses the same id 7 that setEncarregadoViewModel raises; any other id returns false.
        if (7 == variableId) {
            setEncarregadoViewModel((GuardianViewModel) variable);
            return true;
        }
        return false;
    }
}
