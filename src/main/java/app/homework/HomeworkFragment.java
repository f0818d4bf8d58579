/*
 * Lists homeworks in two lists fed by HomeworkViewModel: buyAdapter shows homeworks in groupList
 * and cancelAdapter shows pastHomeworks in homeworkList. P creates the view model and both
 * adapters, which R then wires before calling viewModel.start(). A tap in either list goes to
 * openHomework, which opens HomeworkDetailFragment for that homework.
 */
package app.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import d.n.d.Fragment;

import d.q.b0;
import androidx.recyclerview.widget.DividerItemDecoration;

import common.util.BundleUtils;

import app.ui.binding.HomeworkListBinding;
import app.ui.base.BaseListFragment;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.homework.Homework;

public class HomeworkFragment extends BaseListFragment {

    public HomeworkViewModel viewModel;
    public HomeworkAdapter buyAdapter;
    public HomeworkAdapter cancelAdapter;

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeworkListBinding binding = HomeworkListBinding.inflate(inflater, container, false);
        binding.I(this);
        binding.setViewModel(viewModel);

        // One divider object decorates both lists.
        DividerItemDecoration divider = new DividerItemDecoration(v(), LinearLayout.VERTICAL);

        setupRecyclerView(binding.groupList, buyAdapter, false);
        binding.groupList.addItemDecoration(divider);

        setupRecyclerView(binding.homeworkList, cancelAdapter, false);
        binding.homeworkList.addItemDecoration(divider);

        // Both lists open the same detail screen, whichever list holds the tapped homework.
        buyAdapter.clickListener = this::openHomework;
        cancelAdapter.clickListener = this::openHomework;

        viewModel.homeworks.f(
                F(),
                list -> buyAdapter.setItems(list)
        );

        viewModel.pastHomeworks.f(
                F(),
                list -> cancelAdapter.setItems(list)
        );

        viewModel.start();

        return binding.i;
    }

    @Override
    public void a0() {
        H = true;
        showMessage(R.string.aluno_title_homework);
        notifyRootOpen();
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        viewModel = new b0(this).a(HomeworkViewModel.class);
        buyAdapter = new HomeworkAdapter();
        cancelAdapter = new HomeworkAdapter();
    }

    public final void openHomework(Homework homework) {
        String id = homework.getId();

        Fragment fragment = new HomeworkDetailFragment();
        // The "homework_id" key must match the one HomeworkDetailFragment.P reads, or the detail
        // screen loads with an empty id.
        fragment.o0(BundleUtils.bundleOf("homework_id", id));
        replaceFragmentInContainer(fragment, "HomeworkDetailFragment");
    }
}
