/*
 * Displays grades and records for the selected student and opens their documents. onCreate creates
 * the view model and both adapters. onCreateView binds them and passes callbacks that feed the
 * grade list, the record list and the observations label. It then subscribes openMediaItem to the
 * view model's document requests and calls start. The record adapter's listener is this fragment
 * only between onResume and onPause; a row's file button uses it to call openDocument or
 * showAgreement, and the dialog answers through AlertDialogFragment.PeriodActionListener.
 */
package app.assessment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.CompositeDisposable;

import d.q.b0;

import app.ui.binding.AssessmentFragmentBinding;
import app.ui.FullScreenDocumentFragment;
import app.ui.base.BaseListFragment;
import app.ui.common.AlertDialogFragment;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.MediaItem;
import pt.fenbevio.paae.data.model.assessment.RecordsPeriod;
import timber.log.Timber;

/**
 * Grades and Records
 */
public class AssessmentFragment extends BaseListFragment implements PeriodActionListener, AlertDialogFragment.PeriodActionListener {

    public GradeAdapter gradeAdapter;
    public RecordAdapter recordAdapter;
    public AssessmentViewModel viewModel;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AssessmentFragmentBinding binding = AssessmentFragmentBinding.inflate(inflater, container, false);
        binding.I(F());
        binding.setViewModel(viewModel);

        setupRecyclerView(binding.recentList, gradeAdapter, false);
        binding.recentList.setNestedScrollingEnabled(false);

        setupRecyclerView(binding.allList, recordAdapter, false);
        binding.allList.setNestedScrollingEnabled(false);

        viewModel.grades.f(F(), assessments -> {
            gradeAdapter.setItems(assessments);
        });

        viewModel.records.f(F(), records -> {
            recordAdapter.setItems(records);
        });

        viewModel.observations.f(F(), text -> {
            binding.allLabel.setText(text);
            // The label is hidden when the observations text is null or empty and shown otherwise.
            binding.allLabel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        });

        // The subscription is kept in disposables so that onDestroyView can end it; a recreated
        // view then subscribes again without an older handler still opening documents.
        disposables.add(
                viewModel.documentRequests.subscribe(this::openMediaItem
                ));

        viewModel.start();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the subscriptions but leaves the container usable for the next
        // onCreateView.
        disposables.clear();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cleared while paused; rows already bound keep the value that was copied into their
        // period adapters.
        recordAdapter.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        showMessage(R.string.aluno_assessment);

        recordAdapter.listener = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new b0(this).a(AssessmentViewModel.class);
        gradeAdapter = new GradeAdapter();
        recordAdapter = new RecordAdapter();
    }

    public void openDocument(RecordsPeriod recordsPeriod) {
        Timber.tag("AssessmentFragment")
                .d("openDocument() called with: recordsPeriod = [" + recordsPeriod + "]");
        String url = recordsPeriod.getMediaItem().getMediaUrl();
        // The document is opened with the PDF MIME type, using the URL of the period's media item.
        FullScreenDocumentFragment fullScreenFragment = FullScreenDocumentFragment.newInstance(url, "application/pdf");
        replaceFragmentInContainer(fullScreenFragment, "FullScreenDocumentFrag");
    }

    public void showAgreement(RecordsPeriod recordsPeriod) {
        Timber.tag("AssessmentFragment")
                .d("showAgreement() called with: recordsPeriod = [" + recordsPeriod + "]");
        // Request code 100, yes and no buttons, and the period itself go into the dialog, which
        // answers through the periodListener set just below.
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(100,
                "mensagem de consentimento",
                recordsPeriod.getAgreementMessage(),
                new int[]{R.string.yes, R.string.no},
                recordsPeriod
        );
        dialog.periodListener = this;
        FragmentManager manager = z();
        // A fragment already registered under this tag stops a new one, so repeated taps do not
        // add a second dialog under that tag.
        if (manager.findFragmentByTag("dialog_tag") == null) {
            dialog.A0(manager, "dialog_tag");
        }
    }

    /**
     * Shows full screen fragment allowing to view the file
     * URL should come from {@link AssessmentViewModel#requestDocument(MediaItem)}
     *
     * @see AssessmentViewModel#attachMediaItem(RecordsPeriod, MediaItem)
     */
    public final void openMediaItem(MediaItem mediaItem) {
        // Opens the document the same way as openDocument, but from a MediaItem that reaches this
        // method through documentRequests.
        String url = mediaItem.getMediaUrl();
        FullScreenDocumentFragment fullScreenFragment = FullScreenDocumentFragment.newInstance(url, "application/pdf");
        replaceFragmentInContainer(fullScreenFragment, "FullScreenDocumentFrag");
    }
}
