/*
 * Fills a document row card from a MediaRow: the media's name becomes the title text, and its
 * thumbnail URL is handed to BindingAdapters.loadImage along with the attachment drawable. With no
 * observed local fields, x() ignores every change. Only setItem (bit 1) and n() (bit 2) mark the
 * row dirty, and h() rewrites both views whenever either bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import d.k.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.homework.MediaRow;
import app.ui.BindingAdapters;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.MediaItem;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RowDocumentBindingImpl extends RowHomeworkDocumentBinding {

    public long mDirtyFlags;

    public RowDocumentBindingImpl(d.k.f_2 bindingComponent, View root) {
        // Three slots, read by the private constructor: 0 card, 1 thumbnail, 2 title.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 3, null, null));
    }

    private RowDocumentBindingImpl(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so x() has nothing to dispatch.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (TextView) bindings[2], (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.thumbView.setTag(null);
        root.setTag(d.k.s.a.dataBinding, this);
        n();
    }

    @Override
    public void h() {
        long dirtyFlags;
        MediaItem media2;
        MediaRow item2;
        String title;
        String thumbUrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        item2 = this.mItem;
        title = null;
        // 3 = 2|1: full rebind or new item.
        if ((dirtyFlags & 3) != 0) {
            if (item2 != null) {
                media2 = item2.media;
            } else {
                media2 = null;
            }
            // A null item or null media leaves title and thumbUrl null, so the title is cleared
            // and loadImage receives a null URL.
            if (media2 != null) {
                thumbUrl = media2.getThumbUrl();
                title = media2.getName();
            } else {
                thumbUrl = null;
            }
        } else {
            thumbUrl = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            ImageView thumbView = this.thumbView;
            // The drawable is fetched from the image view's context on each bind.
            BindingAdapters.loadImage(thumbView, thumbUrl, AppCompatResources.getDrawable(thumbView.getContext(), R.drawable.attachment));
        }
    }

    @Override
    public void n() {
        synchronized (this) {
            // 2 is in mask 3, so the next pass rewrites both views.
            this.mDirtyFlags = 2;
        }
        C();
    }

    @Override
    public boolean l() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(MediaRow Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        e(7);
        super.C();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id setItem passes to e (notifyPropertyChanged).
        if (7 == variableId) {
            setItem((MediaRow) variable);
            return true;
        }
        return false;
    }
}
