/*
 * Shows one homework in detail and handles taps on its attachments. P takes the homework id from
 * the arguments written by HomeworkFragment.openHomework, and R binds the view and calls
 * viewModel.start(); showHomework fills dates, description and the attachment list when it gets
 * LoadResult.success. A tapped attachment is rejected when it has no MIME type, shown full screen
 * when it is an image or PDF, or otherwise downloaded on the io scheduler and opened by
 * openAttachment. During a tap the state is given runningOverflow, and every exit path gives it
 * success again.
 */
package app.homework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import d.q.b0;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import common.util.BundleUtils;

import app.files.FileDownloader;
import app.files.MediaOpener;
import app.ui.AppChooserDialogFragment;
import app.ui.FullScreenDocumentFragment;
import app.ui.LoadResult;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseListFragment;
import app.ui.binding.HomeworkDetailFragmentBinding;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.MediaItem;
import pt.fenbevio.paae.data.model.PlayStoreApp;
import pt.fenbevio.paae.data.model.homework.Homework;

public class HomeworkDetailFragment extends BaseListFragment implements BaseAdapter.ItemClickListener {

    public MediaAdapter mediaAdapter;

    public HomeworkDetailViewModel viewModel;

    /**
     * Holds at most one download; set disposes the previous one, so tapping a second attachment
     * cancels a download still running.
     */
    public SerialDisposable disposables = new SerialDisposable();

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);

        viewModel = new b0(this).a(HomeworkDetailViewModel.class);
        // With no argument the id is "", and that value is what loadData sends to the repository.
        viewModel.homeworkId = BundleUtils.getString(getArguments(), "homework_id", "");

        mediaAdapter = new MediaAdapter();
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeworkDetailFragmentBinding binding = HomeworkDetailFragmentBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.I(F());

        setupRecyclerView(binding.attachmentList, mediaAdapter, false);

        viewModel.state.f(
                F(),
                loadResult -> showHomework(binding, loadResult)
        );

        viewModel.start();

        return binding.i;
    }

    public void showHomework(HomeworkDetailFragmentBinding binding, LoadResult loadResult) {
        // Any other LoadResult, such as running or an error, leaves the views as they are.
        if (loadResult.equals(LoadResult.success)) {
            Homework homework = viewModel.homework.d();

            BundleUtils.setDateText(
                    binding.createdDate,
                    homework.getCreatedDate(),
                    R.string.homework_created_date
            );

            BundleUtils.setDateText(
                    binding.deliveryDate,
                    homework.getDeliveryDate(),
                    R.string.homework_delivery_date
            );

            Spanned spanned = BundleUtils.toSpanned(homework.getDescription());

            binding.description.setText(spanned);

            BaseAdapter adapter = mediaAdapter;
            // Attachment clicks reach onItemClick from the first successful load on.
            adapter.clickListener = this;
            adapter.setItems(homework.getDocuments());
        }
    }

    @Override
    public void onItemClick(Object item) {
        MediaItem homeworkMedia = (MediaItem) item;

        viewModel.state.j(LoadResult.runningOverflow);

        MediaOpener mediaOpener = new MediaOpener(homeworkMedia);
        String mimeType = mediaOpener.getMimeType();

        // Without a MIME type no viewer or download is tried; the state returns to success and the
        // error snackbar appears.
        if (TextUtils.isEmpty(mimeType)) {
            viewModel.state.j(LoadResult.success);
            showColoredSnackbar(getView(), D(R.string.homework_attachment_error), R.color.error_Color);
            return;
        }

        // Only these two exact strings open in FullScreenDocumentFragment straight from the media
        // URL; any other type, such as image/png, falls through to the download path.
        if ("image/*".equals(mimeType) || "application/pdf".equals(mimeType)) {
            viewModel.state.j(LoadResult.success);
            FullScreenDocumentFragment fragment = FullScreenDocumentFragment.newInstanceWithTitle(
                    homeworkMedia.getMediaUrl(), mimeType, homeworkMedia.getName()
            );
            replaceFragmentInContainer(fragment, "FullScreenDocumentFrag");
            return;
        }

        FileDownloader fileDownloader = new FileDownloader();
        String mediaUrl = homeworkMedia.getMediaUrl();
        String name = homeworkMedia.getName();
        // URL and name are read into locals first; the Single runs downloadToDownloads on the io
        // scheduler and its Uri or error comes back on the main thread.
        disposables.set(Single.<Uri>create(emitter -> fileDownloader.downloadToDownloads(
                    mediaUrl, name, emitter
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    downloadUri -> openAttachment(
                            mediaOpener, mimeType, (Uri) downloadUri
                    ),
                    this::onAttachmentError
                )
        );
    }

    public void openAttachment(MediaOpener mediaOpener, String mimeType, Uri downloadUri) {
        // Runs on the main thread with the downloaded file's Uri; the state returns to success
        // before one of three ways to open the file is picked.
        viewModel.state.j(LoadResult.success);
        Intent openFileIntent = mediaOpener.buildViewIntent(downloadUri);

        // The checks run in order: a resolving activity gets the view intent as is, matching
        // activities get a chooser, and otherwise suggested apps for the MIME type are offered.
        if (mediaOpener.hasResolvingActivity(openFileIntent)) {
            t0(openFileIntent);

        } else if (mediaOpener.hasMatchingActivities(openFileIntent)) {
            // Display open options.
            Intent chooseFileOpenerIntent = Intent.createChooser(
                    openFileIntent, D(R.string.app_chooser_title)
            );
            t0(chooseFileOpenerIntent);

        } else {
            // No app found to open this file
            List<PlayStoreApp> suggestedApps = mediaOpener.getSuggestedApps(mimeType);
            FragmentManager fm = z();
            AppChooserDialogFragment.newInstance(suggestedApps).A0(fm, "BottomSheetAppChooserDialogFragment");
        }
    }

    public void onAttachmentError(Throwable error) {
        viewModel.state.j(LoadResult.success);
        showColoredSnackbar(getView(), D(R.string.homework_attachment_error), R.color.error_Color);
    }

    @Override
    public void onDestroy() {
        // Disposing here keeps a download that finishes after destruction from reaching
        // openAttachment.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void a0() {
        // Unlike the two list screens, which call notifyRootOpen and show a title, this screen
        // calls notifyChildOpen.
        H = true;
        notifyChildOpen();
    }

    @Override
    public void d0() {
        H = true;
    }
}
