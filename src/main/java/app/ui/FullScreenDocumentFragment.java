/*
 * Downloads one document through its view model and shows it full screen, as a PDF or as an image.
 * The URL, MIME type and title travel as fragment arguments. onCreate copies them into the view
 * model and fields. onCreateView binds the layout, observes the downloaded file and starts the
 * view model. Each delivered file goes to showDocument. The title is passed to showMessage on
 * every resume.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import java.io.File;

import app.ui.base.BaseFragment;
import app.ui.binding.FullScreenDocumentFragmentBinding;

import common.util.BundleUtils;

/**
 * Shows one document on the whole screen (full_screen_document_fragment): a PDF
 * ("application/pdf") in the PDF view, anything else as an image in the zoomable photo view. The
 * file is fetched first; the screen state shows the progress and errors.
 */
public class FullScreenDocumentFragment extends BaseFragment {

    public FullScreenDocumentViewModel viewModel;
    public FullScreenDocumentFragmentBinding binding;
    /**
     * Read from the arguments in onCreate; showDocument compares it against "application/pdf".
     */
    public String mimeType;

    public static FullScreenDocumentFragment newInstance(String url, String mimeType) {
        // Delegates with an empty title.
        return newInstanceWithTitle(url, mimeType, "");
    }

    /**
     * The title is shown in the toolbar while the document is open.
     */
    public static FullScreenDocumentFragment newInstanceWithTitle(String url, String mimeType, String title) {
        Bundle args = new Bundle();
        args.putString("document_url", url);
        args.putString("document_mime_type", mimeType);
        args.putString("document_title", title);

        FullScreenDocumentFragment fragment = new FullScreenDocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FullScreenDocumentViewModel.class);
        // Assigned on every onCreate because the provider may hand back a view model that outlived
        // an earlier fragment; it must be set before onCreateView calls start.
        viewModel.url = BundleUtils.getString(getArguments(), "document_url", "");
        mimeType = BundleUtils.getString(getArguments(), "document_mime_type", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FullScreenDocumentFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        // Tied to the view lifecycle, so the observer goes away with the view; a recreated view
        // gets the last file again from the LiveData.
        viewModel.file.observe(getViewLifecycleOwner(), this::showDocument);
        viewModel.start();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyChildOpen();
        showMessage(BundleUtils.getString(getArguments(), "document_title", ""));
    }

    public void showDocument(File file) {
        // Only an exact match selects the PDF path; any other type, including an empty one, is
        // loaded as an image.
        boolean pdf = "application/pdf".equals(mimeType);
        // The two views get opposite visibilities, so exactly one of them shows.
        binding.pdfView.setVisibility(pdf ? View.VISIBLE : View.GONE);
        binding.photoView.setVisibility(pdf ? View.GONE : View.VISIBLE);
        if (pdf) {
            binding.pdfView.fromFile(file).load();
        } else {
            Glide.with(this).load(file).into(binding.photoView);
        }
    }
}
