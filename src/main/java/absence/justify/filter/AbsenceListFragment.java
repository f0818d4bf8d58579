/*
 * Shows a student's absences in one of three list modes read from the fragment arguments. The user
 * can narrow the list by a date range or a filter dialog, and can open the justify screen for one
 * absence or for all ticked ones. Rows arrive from AbsenceListViewModel in two ways: the absences
 * live data fills the adapter after each load, and filter results come through absenceSubject into
 * updateSelection. The fragment becomes the adapter's click and selection listener in a0, and Y
 * clears the click listener again. d0 clears the subject subscription, and a0 renews it.
 */
package absence.justify.filter;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import d.q.b0;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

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
import timber.log.Timber;

public class AbsenceListFragment extends BaseListFragment implements BaseAdapter.ItemClickListener, AbsenceFilterFragment.FilterListener, AbsenceAdapter.SelectionListener {

    public AbsenceAdapter adapter;
    public AbsenceListViewModel viewModel;
    public CompositeDisposable disposables = new CompositeDisposable();
    public AbsenceListFragmentBinding binding;

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        // The mode defaults to 1 when the argument is missing; the school subject id is read only
        // in mode 1, with an empty default.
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
        binding.addButton.hide();
        // The view starts with the justify button hidden, so it starts with no absence selected.
        adapter.selectedIds.clear();
        setupRecyclerView(binding.itemList, adapter, false);

        DividerItemDecoration divider = new DividerItemDecoration(v(), DividerItemDecoration.VERTICAL);
        binding.itemList.addItemDecoration(divider);

        // Full loads land here, while filtered lists take the absenceSubject path through
        // updateSelection.
        viewModel.absences.f(F(), absences ->
                adapter.setItems(absences));

        // absenceSubject is a PublishSubject, so only results emitted while this subscription is
        // live reach the list; a0 re-creates it after d0 clears the container.
        disposables.add(
                viewModel.absenceSubject.subscribe(this::updateSelection)
        );

        if (binding.addButton.isShown()) {
            binding.addButton.hide();
        }
        binding.addButton.setOnClickListener(this::onFabClick);

        // On API 23 and above, the scroll delta decides: scrolling down (dy > 0) hides the button,
        // and scrolling up shows it only when at least one absence is ticked. Older versions only
        // offer the absolute scrollY, which is compared with zero instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                Timber.tag("AbsenceListFragment")
                        .d("setupFabJustify() onScrollChange() called with: v = [" + v + "], scrollX = [" + scrollX + "], scrollY = [" + scrollY + "], oldScrollX = [" + oldScrollX + "], oldScrollY = [" + oldScrollY + "]");
                int dy = scrollY - oldScrollY;
                if (dy > 0 && binding.addButton.isShown()) {
                    binding.addButton.hide();
                } else if (dy < 0 && !adapter.hasNoSelection()) {
                    binding.addButton.show();
                }
            });
        } else {
            binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                Timber.tag("AbsenceListFragment")
                        .d("setupFabJustify() onScrollChange");
                int scrollY = binding.scrollView.getScrollY();
                if (scrollY > 0 && binding.addButton.isShown()) {
                    binding.addButton.hide();
                } else if (scrollY < 0 && !adapter.hasNoSelection()) {
                    binding.addButton.show();
                }
            });
        }

        binding.firstButton.setOnClickListener(this::openDatePicker);
        binding.secondButton.setOnClickListener(this::openFilterDialog);

        // Starting the view model registers its state observer and triggers a new load each time
        // this view is built.
        viewModel.start();

        return binding.i;
    }

    @Override
    public void Y() {
        // With the click listener cleared, justify buttons do nothing until a0 sets it again.
        adapter.clickListener = null;
        H = true;
    }

    @Override
    public void onItemClick(Object item) {
        Absence absence = (Absence) item;
        // A single absence is opened by id, whereas the FAB path passes a list of ids in a bundle.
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
        adapter.clickListener = this;
        adapter.listener = this;
        // On the first a0 after the view is built, the subscription made there is still held, so
        // the size check prevents subscribing twice; only after d0 has cleared the container is a
        // new one made.
        if (disposables.size() == 0) {
            disposables.add(
                    viewModel.absenceSubject.subscribe(this::updateSelection)
            );
        }
        // Rows bound while the page was not resumed keep no click listener; binding them again
        // hands it to their justify buttons.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void d0() {
        H = true;
        disposables.clear();
    }

    public void openFilterDialog(View view) {
        // The dialog opens with the current filter state, and it reports back through applyFilters
        // because its listener is this fragment.
        AbsenceFilterFragment filter = AbsenceFilterFragment.newInstance(viewModel.includeJustified, viewModel.includeUnjustified, (ArrayList) viewModel.reasonFilter);
        filter.listener = AbsenceListFragment.this;
        FragmentManager fm = z();
        String dialogTag = "FilterAbsenceDialogFragment";
        // The tag lookup stops a second dialog from opening while one is already attached under
        // the same tag.
        if (fm.findFragmentByTag(dialogTag) == null) {
            filter.A0(fm, dialogTag);
        }
    }

    /**
     * The dialog's choices are stored on the view model before refiltering, because its
     * applyFilters reads these fields rather than taking arguments.
     */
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
        // The ticked ids become strings, in the HashSet's iteration order; for example {12, 40}
        // becomes ["12", "40"]. fromIterable over this in-memory set with no scheduler emits
        // synchronously, so the justify screen opens within this click.
        Observable.fromIterable(adapter.selectedIds)
                .map(String::valueOf)
                .toList()
                .subscribe(this::openJustifyFragment);
    }

    public void openJustifyFragment(List<String> selectedIds) {
        AbsenceJustifyFragment fragment = new AbsenceJustifyFragment();
        Bundle bundle = new Bundle();
        // Several ids travel as a string list under absence_id_list, unlike onItemClick, which
        // passes one id.
        bundle.putStringArrayList("absence_id_list", new ArrayList<>(selectedIds));
        fragment.o0(bundle);
        replaceFragmentInContainer(fragment, "AbsenceJustifyFragment");
    }

    public void updateFabVisibility(boolean hide) {
        // Only mode 3 ties the button to selection; in the other modes selection changes leave it
        // untouched.
        if (viewModel.listMode != 3) {
            return;
        }
        if (hide) {
            binding.addButton.hide();
        } else {
            binding.addButton.show();
        }
    }

    public void openDatePicker(View view) {
        final TypedValue typedValue = new TypedValue();
        // The theme's materialCalendarTheme attribute is resolved with references followed, so
        // typedValue.data holds the style resource handed to the picker.
        v().getTheme().resolveAttribute(R.attr.materialCalendarTheme, typedValue, true);

        final MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTheme(typedValue.data);
        builder.setTitleText(R.string.absence_filter_date_title);
        final MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        // The view model applies the range and refilters first, and then the button label shows
        // the chosen dates.
        MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> listener = selection -> {
            viewModel.setDateRange(selection);
            onDateRangeSelected(selection);
        };

        picker.addOnPositiveButtonClickListener(listener);
        FragmentManager fragmentManager = z();
        // Using the picker's own toString as the tag gives each picker instance its own tag.
        String tag = picker.toString();
        picker.show(fragmentManager, tag);
    }

    /**
     * Replaces the ticked set with the id of every entry in the emitted list and shows that list,
     * so a filtered list of 3 absences leaves 3 ids selected.
     */
    public void updateSelection(List<Absence> entries) {
        adapter.selectedIds.clear();
        for (Absence absence : entries) {
            adapter.selectedIds.add(absence.getId());
        }

        adapter.setItems(entries);
    }

    public final void onDateRangeSelected(Pair<Long, Long> selection) {
        if (selection == null) {
            return;
        }

        long startDate = selection.first;
        long endDate = selection.second;

        String startFormatted = DateUtil.formatDayMonth(startDate);
        String endFormatted = DateUtil.formatDayMonth(endDate);

        // Both ends are formatted as day and month and filled into the same time_range format used
        // for row times.
        String buttonText = E(R.string.time_range, startFormatted, endFormatted);

        binding.firstButton.setText(buttonText);
    }
}
