/*
 * Holds the views of the full-screen document layout: a PDFView, a PhotoView and the included
 * screen-state binding. A subclass supplies setViewModel for a FullScreenDocumentViewModel.
 * inflate builds an instance from R.layout.full_screen_document_fragment with the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;

import app.ui.FullScreenDocumentViewModel;
import pt.fenbevio.oceanus.R;

public abstract class FullScreenDocumentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PDFView pdfView;
  @NonNull
  public final PhotoView photoView;
  @NonNull
  public final ScreenStateBinding includedScreenState;
  @Bindable
  public FullScreenDocumentViewModel mViewModel;
  /**
   * setContainedBinding makes the included screen-state binding part of this one, so its rebinds
   * are driven from here.
   */
  public FullScreenDocumentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PDFView pdfView, PhotoView photoView,
      ScreenStateBinding includedScreenState) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
    this.photoView = photoView;
    this.includedScreenState = includedScreenState;
    setContainedBinding(this.includedScreenState);
  }

  public abstract void setViewModel(@Nullable FullScreenDocumentViewModel mViewModel);

  @NonNull
  public static FullScreenDocumentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so no custom adapters are passed in.
    return (FullScreenDocumentFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.full_screen_document_fragment, container, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
