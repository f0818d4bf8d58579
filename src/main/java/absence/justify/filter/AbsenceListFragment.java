package absence.justify.filter;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import d.q.b0;

import e.i.a.e.x.r;

import h.b.f_2;

import java.util.ArrayList;
import java.util.List;

import common.util.BundleUtils;

import app.ui.binding.AbsenceListFragmentBinding;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseListFragment;
import absence.justify.form.AbsenceJustifyFragment;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.absence.Absence;
import pt.fenbevio.paae.data.model.absence.AbsenceReason;

/**
 * Absence list screen, used for all three list modes. The mode comes from the "absence_list_mode"
 * argument.
 */
public class AbsenceListFragment extends BaseListFragment implements BaseAdapter.ItemClickListener, AbsenceFilterFragment.FilterListener, AbsenceAdapter.SelectionListener {

    public AbsenceAdapter adapter;
    public AbsenceListViewModel viewModel;
    public h.b.r.a disposables = new h.b.r.a();
    public AbsenceListFragmentBinding binding;

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        // Mode defaults to 1 when the argument is missing. Only mode 1 reads a subject id,
        // defaulting to "".
        int listMode = BundleUtils.getInt(i_3, "absence_list_mode", 1);
        viewModel = new b0(this).a(AbsenceListViewModel.class);
        viewModel.listMode = listMode;
        if (listMode == 1) {
            viewModel.schoolSubjectId = BundleUtils.getString(i_3, "school_subject_id", "");
        }
        adapter = new AbsenceAdapter(listMode);
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AbsenceListFragmentBinding.inflate(inflater, container, false);
        binding.I(this);
        binding.setViewModel(viewModel);
        binding.addButton.l();
        setupRecyclerView(binding.itemList, adapter, false);

        d.w.e.p_2 divider = new d.w.e.p_2(v(), 1);
        binding.itemList.g(divider);

        viewModel.absences.f(F(), absences ->
                adapter.setItems(absences));

        // The list from applyFilters arrives here, not through viewModel.absences. It is added to
        // disposables so it can be released together with them.
        disposables.c(
                viewModel.absenceSubject.j(this::updateSelection, h.b.u.b.a.d, h.b.u.b.a.b, h.b.u.b.a.c)
        );

        if (binding.addButton.isShown()) {
            binding.addButton.l();
        }
        binding.addButton.setOnClickListener(this::onFabClick);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                q.a.a.a("AbsenceListFragment")
                        .a("setupFabJustify() onScrollChange() called with: v = [" + v + "], scrollX = [" + scrollX + "], scrollY = [" + scrollY + "], oldScrollX = [" + oldScrollX + "], oldScrollY = [" + oldScrollY + "]");
                int dy = scrollY - oldScrollY;
                if (dy > 0 && binding.addButton.isShown()) {
                    binding.addButton.l();
                } else if (dy < 0 && !adapter.hasNoSelection()) {
                    binding.addButton.n();
                }
            });
        } else {
            binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                q.a.a.a("AbsenceListFragment")
                        .a("setupFabJustify() onScrollChange");
                int scrollY = binding.scrollView.getScrollY();
                if (scrollY > 0 && binding.addButton.isShown()) {
                    binding.addButton.l();
                } else if (scrollY < 0 && !adapter.hasNoSelection()) {
                    binding.addButton.n();
                }
            });
        }

        binding.firstButton.setOnClickListener(this::openDatePicker);
        binding.secondButton.setOnClickListener(this::openFilterDialog);

        // Runs last, after listMode and schoolSubjectId were set on the view model and both
        // observers were attached.
        viewModel.start();

        return binding.i;
    }

    @Override
    public void Y() {
        adapter.clickListener = null;
        H = true;
    }

    @Override
    public void onItemClick(Object item) {
        Absence absence = (Absence) item;
        Fragment fragment = AbsenceJustifyFragment.newInstance(absence.getId());
        replaceFragmentInContainer(fragment, "AbsenceJustifyFragment");
    }

    @Override
    public void a0() {
        H = true;
        showMessage(R.string.aluno_title_absence);
        if (viewModel.listMode == 1) {
            notifyChildOpen();
        }
        // Listeners are attached here and clickListener is cleared in Y, so row taps reach this
        // fragment only between those two calls.
        adapter.clickListener = this;
        adapter.listener = this;
    }

    @Override
    public void d0() {
        H = true;
        disposables.f();
    }

    public void openFilterDialog(View view) {
        AbsenceFilterFragment filter = AbsenceFilterFragment.newInstance(viewModel.includeJustified, viewModel.includeUnjustified, (ArrayList) viewModel.reasonFilter);
        filter.listener = AbsenceListFragment.this;
        d.n.d.r fm = z();
        String dialogTag = "FilterAbsenceDialogFragment";
        // Skips showing a second filter dialog when one with this tag is already attached, e.g.
        // after a double tap.
        if (fm.I(dialogTag) == null) {
            filter.A0(fm, dialogTag);
        }
    }

    @Override
    public void applyFilters(boolean justifiedFilterState,
                             boolean notJustifiedFilterState,
                             List<AbsenceReason> filterReasons) {
        viewModel.includeJustified = justifiedFilterState;
        viewModel.includeUnjustified = notJustifiedFilterState;
        viewModel.reasonFilter = filterReasons;
        viewModel.applyFilters();
    }

    public void onFabClick(View view) {
        // Converts the selected ids to strings for the "absence_id_list" argument read by
        // AbsenceJustifyFragment.
        f_2.h(adapter.selectedIds)
                .i(String::valueOf)
                .m()
                .f(this::openJustifyFragment);
    }

    public void openJustifyFragment(List<String> selectedIds) {
        AbsenceJustifyFragment fragment = new AbsenceJustifyFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("absence_id_list", new ArrayList<>(selectedIds));
        fragment.o0(bundle);
        replaceFragmentInContainer(fragment, "AbsenceJustifyFragment");
    }

    /**
     * Has an effect only in mode 3. Other modes leave the button as it is.
     */
    public void updateFabVisibility(boolean hide) {
        if (viewModel.listMode != 3) {
            return;
        }
        if (hide) {
            binding.addButton.l();
        } else {
            binding.addButton.n();
        }
    }

    public void openDatePicker(View view) {
        final TypedValue typedValue = new TypedValue();
        v().getTheme().resolveAttribute(R.attr.materialCalendarTheme, typedValue, true);

        final e.i.a.e.x.p_2.d_2 builder = e.i.a.e.x.p_2.d_2.b();
        builder.b = typedValue.data;
        builder.c(R.string.absence_filter_date_title);
        final e.i.a.e.x.p_2 picker = builder.a();
        // Hands the range to the view model before updating the button, so filtering uses the new
        // bounds.
        r<d.h.l.b<Long, Long>> listener = selection -> {
            viewModel.setDateRange(selection);
            onDateRangeSelected(selection);
        };

        picker.m0.add(listener);
        d.n.d.r fragmentManager = z();
        String tag = picker.toString();
        picker.A0(fragmentManager, tag);
    }

    /**
     * Replaces the selection with every id in the filtered list, so after each filter pass all
     * shown absences are selected.
     */
    public void updateSelection(List<Absence> entries) {
        adapter.selectedIds.clear();
        for (Absence absence : entries) {
            adapter.selectedIds.add(absence.getId());
        }

        adapter.setItems(entries);
    }

    /**
     * A null selection leaves the button text unchanged.
     */
    public final void onDateRangeSelected(d.h.l.b<Long, Long> selection) {
        if (selection == null) {
            return;
        }

        long startDate = selection.a_5;
        long endDate = selection.b;

        String startFormatted = DateUtil.formatDayMonth(startDate);
        String endFormatted = DateUtil.formatDayMonth(endDate);

        String buttonText = E(R.string.time_range, startFormatted, endFormatted);

        binding.firstButton.setText(buttonText);
    }
}
