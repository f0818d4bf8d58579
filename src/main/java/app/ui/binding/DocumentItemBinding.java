/*
 * Binds one document row (a title label, a date label, an icon image and an expandable
 * description) from a DocumentItem view model. setViewModel stores the model and sets dirty bit 1,
 * and n() sets bit 2 to force a full pass. h() takes and clears the flags under the lock. When bit
 * 1 or 2 was set, it reads the document's date, title and media thumbnail URL and writes them to
 * the views. A null model or document leaves every value null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import app.documents.DocumentItem;
import app.ui.BindingAdapters;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.MediaItem;
import pt.fenbevio.paae.data.model.document.Document;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DocumentItemBinding
        extends RowDocumentBinding {
    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the description is mapped by id, to slot 4. The constructor reads slots 0 to 3 as
        // the root layout, the image and the two text views.
        sViewsWithIds.put(R.id.document_description, 4);
    }

    public DocumentItemBinding(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, q(bindingComponent, root, 5, (ViewDataBinding.f_2) null, sViewsWithIds));
    }

    private DocumentItemBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (ExpandableTextView) bindings[4], (ImageView) bindings[1],
                (TextView) bindings[2]);
        // Every bit is set only until n() below replaces the value with 2.
        this.mDirtyFlags = -1L;
        this.titleLabel.setTag((Object) null);
        this.iconImage.setTag((Object) null);
        this.dateLabel.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        root.setTag(d.k.s.a.dataBinding, this);
        this.n();
    }

    @Override
    public boolean l() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void n() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.C();
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void h() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DocumentItem viewModel = this.mViewModel;
        String titleString = null;
        String iconUrl = null;
        String dateValue = null;
        // Mask 3 covers bit 1 (model set) and bit 2 (full rebind), so either one triggers the
        // reads and view updates below. With flags at 0, no view is touched.
        long viewModelDirty = dirtyFlags & 3L;
        if (viewModelDirty != 0L) {
            // A null model or a model without a document skips every getter, so all three values
            // are written as null below.
            Document item = viewModel != null ? viewModel.document : null;
            MediaItem media = null;
            if (item != null) {
                media = item.getDocument();
                dateValue = item.getDate();
                titleString = item.getTitle();
            }

            // A document whose getDocument() returns null leaves iconUrl null for loadImageFit.
            if (media != null) {
                iconUrl = media.getThumbUrl();
            }
        }

        if (viewModelDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleLabel, dateValue);
            BindingAdapters.loadImageFit(this.iconImage,
                    iconUrl,
                    AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.attachment));
            BindingAdapters.setHtml(this.dateLabel, titleString);
        }

    }

    @Override
    public void setViewModel(DocumentItem viewModel) {
        // The field is assigned outside the lock, and only the flag update is synchronized.
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setViewModel((DocumentItem) variable);
            return true;
        }
        return false;
    }
}
