/*
 * Lists the documents under one parent id and opens the row the user taps. The parent id comes
 * from the arguments and is empty when none was passed. onCreate hands the parent id to
 * DocumentsViewModel, and onCreateView wires the adapter and starts the view model; the lambda
 * given to viewModel.documents sets each loaded list as the adapter's items. A tapped folder opens
 * a new instance of this fragment for that folder, and images and PDFs go to a full-screen viewer.
 * Other files are downloaded on an IO thread, then handed to an external app, a chooser, or a
 * dialog of suggested apps.
 */
package app.documents;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import androidx.fragment.app.FragmentManager;
import d.q.b0;

import java.util.List;

import app.files.FileDownloader;
import app.files.MediaOpener;
import app.ui.AppChooserDialogFragment;
import app.ui.FullScreenDocumentFragment;
import app.ui.LoadResult;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseListFragment;
import app.ui.binding.DocumentsFragmentBinding;
import common.util.BundleUtils;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.MediaItem;
import pt.fenbevio.paae.data.model.PlayStoreApp;
import pt.fenbevio.paae.data.model.document.Document;

public class DocumentsFragment extends BaseListFragment implements BaseAdapter.ItemClickListener {

    public DocumentsViewModel viewModel;
    public DocumentListAdapter adapter;
    /**
     * Holds at most one download subscription. Setting a new one disposes the previous one, so a
     * second tap cancels a download still running, and onDestroy disposes whatever is left.
     */
    public SerialDisposable disposables = new SerialDisposable();

    /**
     * Read from the "parent_id" argument in onCreate, with an empty default; onResume uses it with
     * dirName to choose the refresh flag and the title.
     */
    public String parentId;
    public String dirName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DocumentsFragmentBinding binding = DocumentsFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setItem(viewModel);

        setupRecyclerView(binding.recyclerView, adapter, false);

        // vertical dividers between the rows
        DividerItemDecoration decorator = new DividerItemDecoration(v(), DividerItemDecoration.VERTICAL);
        binding.recyclerView.addItemDecoration(decorator);
        // Row taps come back to onItemClick below.
        adapter.clickListener = this;

        viewModel.documents.f(F(), documents ->
                adapter.setItems(documents)
        );

        viewModel.start();
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parentId is copied into the view model here, before onCreateView runs, because
        // DocumentsViewModel.loadData reads that field when it builds its request.
        viewModel = new b0(this).a(DocumentsViewModel.class);
        parentId = BundleUtils.getString(i_3, "parent_id", "");
        dirName = BundleUtils.getString(i_3, "dir_name", "");
        viewModel.parentId = parentId;
        adapter = new DocumentListAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyRootOpen();
        // A folder listing (non-empty parentId) passes true to listener.setRefreshing and the top
        // level passes false; the call is skipped when no listener is set.
        boolean dirListingMode = !TextUtils.isEmpty(parentId);
        if (listener != null) {
            listener.setRefreshing(dirListingMode);
        }

        // The folder title is used only when both id and name are present. For example, a folder
        // with an id but an empty title falls back to the generic documents title.
        if (!TextUtils.isEmpty(parentId) && !TextUtils.isEmpty(dirName)) {
            showMessage(getString(R.string.document_folder_title, dirName));
        } else {
            showMessage(R.string.aluno_title_documents);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes before super so a pending download's callbacks cannot reach a destroyed
        // fragment.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onItemClick(Object item) {
        Document document = ((Document)item);
        // A null item or a document with no file type cannot be routed, so only the error snackbar
        // is shown.
        if(document== null || TextUtils.isEmpty(document.getFileType())){
            showColoredSnackbar(getView(), D(R.string.document_attachment_error), R.color.error_Color );
            return;
        }

        if("dir".equalsIgnoreCase(document.getFileType())){
            //Trata-se de um diretório
            String parentId = document.getId();
            String dirName = document.getTitle();
            // The new instance gets the tapped folder's id and title as its own "parent_id" and
            // "dir_name", so it lists that folder's contents and shows its name.
            Fragment frag = new DocumentsFragment();
            Bundle args = BundleUtils.bundleOf("parent_id",parentId);
            args.putString("dir_name", dirName);
            frag.setArguments(args);
            // Not the top-level listing's tag: replaceFragment2 removes a fragment of the same tag
            // outside the back stack, and back would then show an empty screen.
            replaceFragmentInContainer(frag, "DocumentsFolderFragment");
        }else{
            MediaItem media = document.getDocument();
            MediaOpener opener = new MediaOpener(media);
            // The MIME type comes from a MediaOpener built on the document's media; an empty type
            // falls through to the error snackbar at the end.
            String mime = opener.getMimeType();
            if(!TextUtils.isEmpty(mime)){
                if("image/*".equals(mime) || "application/pdf".equals(mime)) {
                    //caso seja uma imagem ou um pdf, vamos para um viewer de full-sqze
                    viewModel.state.j(LoadResult.success);
                    FullScreenDocumentFragment fragment = FullScreenDocumentFragment
                            .newInstanceWithTitle(media.getMediaUrl(), mime, media.getName());
                    replaceFragmentInContainer(fragment, "FullScreenDocumentFrag");

                }else{
                    //outros formatos, vamos primeiro fazer download
                    FileDownloader downloader = new FileDownloader();
                    String mediaUrl = media.getMediaUrl();
                    String name = media.getName();
                    // downloadToDownloads gets the emitter and must signal a Uri or an error. The
                    // work runs on the IO scheduler and the result arrives on the main thread,
                    // where openAttachment or onAttachmentError can touch views.
                    disposables.set(
                    Single.<Uri>create(emitter-> downloader.downloadToDownloads(mediaUrl, name, emitter))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(uri-> openAttachment(opener, mime, uri), this::onAttachmentError));

                }
            }else{
                showColoredSnackbar(getView(), D(R.string.document_attachment_error), R.color.error_Color );
            }
        }
    }

    /**
     * Tries three options in order: start the view intent when an activity resolves it; otherwise
     * show a chooser when matching activities exist; otherwise show a dialog of store apps
     * suggested for this MIME type.
     */
    public void openAttachment(MediaOpener opener, String mime, Uri uri){
        viewModel.state.j(LoadResult.success);
        Intent intent = opener.buildViewIntent(uri);
        boolean hasActivity = opener.hasResolvingActivity(intent);
        if(hasActivity){
            startActivity(intent);
        } else {
            boolean hasMatchingActivities = opener.hasMatchingActivities(intent);
            if(hasMatchingActivities){
                Intent chooserIntent = Intent.createChooser(intent,D(R.string.app_chooser_title));
                startActivity(chooserIntent);
            }else {
                // The suggested apps depend on the MIME type, so the same document type always
                // leads to the same list from the opener.
                List<PlayStoreApp> list = opener.getSuggestedApps(mime);
                AppChooserDialogFragment dialog = AppChooserDialogFragment.newInstance(list);
                //sugerir que o utilizador instale uma app para abrir estes documentos
                FragmentManager fm = z();
                dialog.show(fm,"BottomSheetAppChooserDialogFragment");
            }
        }
    }

    /**
     * Download failures reuse the generic attachment error snackbar, and the throwable's message
     * is not shown to the user.
     */
    public void onAttachmentError(Throwable throwable) {
        viewModel.state.j(LoadResult.success);
        showColoredSnackbar(getView(), D(R.string.document_attachment_error), R.color.error_Color );
    }
 
}
