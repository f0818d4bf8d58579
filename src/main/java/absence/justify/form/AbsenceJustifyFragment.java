/*
 * Form screen for justifying absences: the user picks a reason from a dropdown, types text when
 * the reason is a custom one, and attaches documents. The fragment only relays UI events.
 * AbsenceJustifyViewModel holds the ids, reasons, selection, document URIs and submit state, and
 * its reasons and documents streams drive the dropdown and the attachment list. Documents arrive
 * in onActivityResult, from the document picker as request 0 or the camera as request 1, and go to
 * addDocuments; deleting one goes through onItemClick. The ViewModel and both adapters are created
 * in onCreate, before onCreateView uses them.
 */
package absence.justify.form;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.util.BundleUtils;

import app.ui.binding.AbsenceJustifyFragmentBinding;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseListFragment;
import app.ui.common.AlertDialogFragment;

import timber.log.Timber;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.DocumentPending;
import pt.fenbevio.paae.data.model.absence.AbsenceReason;

public class AbsenceJustifyFragment extends BaseListFragment
        implements AlertDialogFragment.ImageActionListener, BaseAdapter.ItemClickListener {
    public File cameraFile;
    public AbsenceReasonAdapter reasonAdapter;
    public AbsenceJustifyViewModel viewModel;
    public DocumentPendingAdapter documentAdapter;
    public AbsenceJustifyFragmentBinding binding;

    /**
     * Wraps the single id as a one-element string list under absence_id_list; for example 42
     * becomes ["42"].
     */
    public static AbsenceJustifyFragment newInstance(long absenceId) {
        List<String> ids = Collections.singletonList(String.valueOf(absenceId));
        AbsenceJustifyFragment fragment = new AbsenceJustifyFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("absence_id_list", new ArrayList<>(ids));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setCustomReason re-evaluates submit in a task it posts; updateSubmitEnabled also runs here
     * once the new reason is set.
     */
    public void onReasonSelected(AdapterView parent, View view, int position, long id) {
        AbsenceReason selected = reasonAdapter.getItem(position);
        // A custom reason counts only if text is already typed; any other reason passes true. For
        // example, a custom reason with an empty reasonInput posts false, and the posted re-check
        // then leaves submit disabled.
        viewModel.setCustomReason(!selected.isCustomReason() || binding.reasonInput.length() > 0);
        viewModel.selectedReason = selected;
        viewModel.updateSubmitEnabled();
    }

    public void onAttachClick(View v) {
        AlertDialogFragment dialog = AlertDialogFragment.newListInstance(30,
                getString(R.string.media_dialog_title),
                new String[]{getString(R.string.media_dialog_take), getString(R.string.media_dialog_load)});
        // Choices made in the dialog come back to this fragment through the ImageActionListener it
        // implements.
        dialog.imageListener = this;
        FragmentManager fm = z();
        // A dialog already present under dialog_tag blocks a second one, for example on a double
        // tap.
        Fragment prev = fm.findFragmentByTag("dialog_tag");
        if (prev == null) {
            dialog.show(fm, "dialog_tag");
        }
    }

    /**
     * Replaces the dropdown contents with the latest list from viewModel.reasons.
     */
    public void updateReasons(List<AbsenceReason> absenceReasons) {
        reasonAdapter.clear();
        reasonAdapter.addAll(absenceReasons);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 0 (document picker) and 1 (camera) belong to this screen.
        if (requestCode != 0 && requestCode != 1) {
            return;
        }

        // -1 is Activity.RESULT_OK; cancelled or failed results add nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case 0: // picked documents
                    // A single pick arrives through getData; a multi-item result arrives as
                    // ClipData instead.
                    Uri uri = data.getData();
                    if (uri != null) {
                        viewModel.addDocuments(Collections.singletonList(uri));
                    } else {
                        ClipData clipData = data.getClipData();
                        List<Uri> uriList = new ArrayList<>();
                        // With no ClipData the list stays empty, and the empty list still reaches
                        // addDocuments.
                        int itemCount = clipData != null ? clipData.getItemCount() : 0;
                        for (int i = 0; i < itemCount; i++) {
                            ClipData.Item clipItem = clipData.getItemAt(i);
                            uriList.add(clipItem.getUri());
                        }
                        viewModel.addDocuments(uriList);
                    }
                    break;
                case 1: // camera capture
                    // The capture is read from cameraFile, so that field must be set before the
                    // camera is launched. FileProvider turns the file into a content URI under the
                    // app's provider authority.
                    viewModel.addDocuments(Collections.singletonList(FileProvider.getUriForFile(App.context,
                            "pt.fenbevio.oceanus.provider", cameraFile)));
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the form state outlives view recreation; absenceIds is reset
        // from the arguments each time.
        viewModel = new ViewModelProvider(this).get(AbsenceJustifyViewModel.class);
        viewModel.absenceIds = BundleUtils.getStringList(getArguments(), "absence_id_list");
        // The adapters are made here rather than in onCreateView, so the same instances serve each
        // new view.
        reasonAdapter = new AbsenceReasonAdapter(v(), R.layout.row_contact);
        documentAdapter = new DocumentPendingAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AbsenceJustifyFragmentBinding.inflate(inflater, container, false);
        // Lets the layout's bound data follow the view's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        // Setup absence type dropdown.
        binding.typeDropdown.setAdapter(reasonAdapter);
        binding.typeDropdown.setOnItemClickListener(this::onReasonSelected);
        binding.submitButton.setOnClickListener(this::onAttachClick);
        binding.reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A custom reason needs some text; any other reason is always valid.
                boolean hasReason = viewModel.selectedReason == null || !viewModel.selectedReason.isCustomReason() || charSequence.length() > 0;
                // With no reason selected yet this also passes true; updateSubmitEnabled still
                // disables submit while selectedReason is null.
                viewModel.setCustomReason(hasReason);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Both observers use the view lifecycle owner, so they end with the view and are added
        // again on the next onCreateView.
        viewModel.reasons.observe(getViewLifecycleOwner(), this::updateReasons);
        setupRecyclerView(binding.attachmentList, documentAdapter, false);
        // The delete icon of a pending document reports the document to onItemClick.
        documentAdapter.clickListener = this;
        viewModel.documents.observe(getViewLifecycleOwner(), documentPendings -> {
            documentAdapter.setItems(documentPendings);
        });
        binding.screenState.backButton.setOnClickListener(view -> navigateBack());
        viewModel.start();
        return binding.getRoot();
    }

    /**
     * Launches a picker for one local PDF or image under request code 0, the code onActivityResult
     * handles as picked documents.
     */
    public final void openDocumentPicker() {
        String[] mime = {"application/pdf", "image/*"};
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mime);
        intent.setType("image/*,application/pdf");
        // This second setAction replaces ACTION_GET_CONTENT, so the intent goes out as
        // ACTION_OPEN_DOCUMENT; EXTRA_MIME_TYPES lists both accepted types.
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);

        // When BundleUtils.canHandleIntent returns false, nothing is launched.
        if (BundleUtils.canHandleIntent(v(), intent)) {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.profile_picture_dialog_load)), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.tag("AbsenceJustifyFragment").d("onRequestPermissionResult");

        // Only request 100 is handled; any other code is ignored.
        switch (requestCode) {
            case 100:
                // An empty result array means the request was interrupted before the user
                // answered.
                if (grantResults.length <= 0) {
                    Timber.tag("AbsenceJustifyFragment").d("onRequestPermissionsResult() User interaction was cancelled.");
                    return;
                }

                // 0 is PackageManager.PERMISSION_GRANTED, and only the first permission's result
                // is checked.
                if (grantResults[0] == 0) {
                    Timber.tag("AbsenceJustifyFragment").d("onRequestPermissionsResult() Permission granted, updates requested, starting location updates");
                    openDocumentPicker();
                    return;
                }

                Timber.tag("AbsenceJustifyFragment").d("onRequestPermissionsResult() permission denied");
                // On denial, the snackbar action opens this app's details page in system settings,
                // where the permission can be granted.
                showSnackbarAction(binding.getRoot(), R.string.permission_denied_explanation_external_storage,
                        R.string.permission_denied_open_settings, (view) -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", "pt.fenbevio.oceanus", null);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        });
        }
    }

    @Override
    public void onItemClick(Object item) {
        // Called for the delete icon of a pending document row. The index is taken before removal,
        // so notifyItemRemoved gets the row's former position. For a document not yet uploaded,
        // its URI is then dropped from documentUris, so the set follows the visible list.
        DocumentPending document = (DocumentPending) item;
        if (document != null) {
            int index = documentAdapter.items.indexOf(document);
            documentAdapter.items.remove(document);
            documentAdapter.notifyItemRemoved(index);
        }
        // loading is set to true here, while addDocuments sets it to false.
        viewModel.loading.set(true);
        if (!document.isUploaded()) {
            Uri found = null;
            // Finds the stored URI equal to the document's file URI.
            for (Uri candidate : viewModel.documentUris) {
                if (candidate.equals(document.getFileUri())) {
                    found = candidate;
                    break;
                }
            }
            if (found != null) {
                viewModel.documentUris.remove(found);
            }
        }
    }
}
