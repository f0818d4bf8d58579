/*
 * Lists absence summaries per school subject and opens that subject's absence list on tap. It
 * creates AbsenceSummaryViewModel and the adapter, observes summaries to fill the adapter, and
 * starts the view model so a load runs each time the view is built. The fragment becomes the
 * adapter's click listener in a0, and Y clears it again, so taps on rows do nothing in between.
 */
package absence.justify.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.n.d.Fragment;

import d.q.b0;
import androidx.recyclerview.widget.DividerItemDecoration;

import common.util.BundleUtils;

import app.ui.binding.AbsenceFragmentBinding;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseListFragment;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.absence.AbsenceSummary;
import timber.log.Timber;

public class AbsenceSummaryFragment extends BaseListFragment implements BaseAdapter.ItemClickListener {

    public AbsenceSummaryAdapter adapter;
    public AbsenceSummaryViewModel viewModel;

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        viewModel = new b0(this).a(AbsenceSummaryViewModel.class);
        adapter = new AbsenceSummaryAdapter();
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AbsenceFragmentBinding binding = AbsenceFragmentBinding.inflate(inflater, container, false);
        binding.I(this);
        binding.setAbsenceViewModel(viewModel);
        setupRecyclerView(binding.recyclerView, adapter, false);

        // The literal 1 passed here is DividerItemDecoration.VERTICAL.
        DividerItemDecoration divider = new DividerItemDecoration(v(), 1);
        binding.recyclerView.addItemDecoration(divider);

        viewModel.summaries.f(F(), summaries ->
                adapter.setItems(summaries));

        viewModel.start();
        return binding.i;
    }

    @Override
    public void Y() {
        Timber.tag("AbsenceSummaryFragment")
                .d("onPause() called");
        adapter.clickListener = null;
        H = true;
    }

    @Override
    public void onItemClick(Object item) {
        AbsenceSummary absence = (AbsenceSummary) item;
        String subjectId = absence.getSchoolSubjectId();

        Fragment fragment = new AbsenceListFragment();
        // The subject id travels with list mode 1, the only mode in which AbsenceListFragment
        // reads school_subject_id and filters by it.
        Bundle bundle = BundleUtils.createBundleWithString("school_subject_id", subjectId);
        bundle.putInt("absence_list_mode", 1);
        fragment.o0(bundle);
        replaceFragmentInContainer(fragment, "AbsenceListFragment");
    }

    @Override
    public void a0() {
        Timber.tag("AbsenceSummaryFragment")
                .d("onResume() called");
        H = true;
        notifyRootOpen();
        showMessage(R.string.aluno_title_absence);
        adapter.clickListener = this;
    }
}
