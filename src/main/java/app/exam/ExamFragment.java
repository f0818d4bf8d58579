/*
 * Shows exams in two lists fed from ExamViewModel: upcoming exams in recentExamsList and the
 * remaining past ones in allExamsList. P creates the view model and both adapters, and R needs all
 * three when it builds the view, wires both lists and calls viewModel.start().
 */
package app.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import d.q.b0;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.ui.binding.ExamFragmentBinding;
import app.ui.base.BaseListFragment;

import pt.fenbevio.oceanus.R;

public class ExamFragment extends BaseListFragment {

    public ExamViewModel viewModel;
    public ExamAdapter upcomingAdapter;
    public ExamAdapter pastAdapter;

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExamFragmentBinding binding = ExamFragmentBinding.inflate(inflater, container, false);
        binding.I(this);
        binding.setViewModel(viewModel);

        // A single divider instance decorates both lists with vertical-list separators.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(v(), LinearLayout.VERTICAL);

        setupRecyclerView(binding.recentExamsList, upcomingAdapter, false);
        binding.recentExamsList.addItemDecoration(dividerItemDecoration);

        setupRecyclerView(binding.allExamsList, pastAdapter, false);
        binding.allExamsList.addItemDecoration(dividerItemDecoration);

        // Upcoming values feed the first list and past values the second, matching the split made
        // in ExamViewModel.loadData.
        viewModel.upcoming.f(
                F(),
                exams -> upcomingAdapter.setItems(exams)
        );

        viewModel.past.f(
                F(),
                exams -> pastAdapter.setItems(exams)
        );

        viewModel.start();

        return binding.i;
    }

    @Override
    public void a0() {
        // Same body as in HomeworkFragment, differing only in the title string shown.
        H = true;
        showMessage(R.string.aluno_title_exam);
        notifyRootOpen();
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        viewModel = new b0(this).a(ExamViewModel.class);
        upcomingAdapter = new ExamAdapter();
        pastAdapter = new ExamAdapter();
    }
}
