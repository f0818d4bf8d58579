/*
 * Dialog for choosing which service types and meal states the menu shows. The current selection
 * arrives as two string-list arguments and is kept in MealFilterViewModel. onCreateView builds one
 * toggle button per configured service type and checks the state buttons that match the selection;
 * the toggle listeners then keep the view model's lists in step. Save converts the selection into
 * the MenuViewModel filters of the menu screen and calls loadDays. Cancel only calls w0(false,
 * false).
 */
package app.ementa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import androidx.fragment.app.FragmentManager;

import d.n.d.c_2;

import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.manager.ConfigManager;
import app.ui.binding.EmentaFilterDialogBinding;
import common.util.BundleUtils;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.ementa.ServiceType;

public class MealFilterFragment extends c_2 {

    public MealFilterViewModel viewModel;
    public EmentaFilterDialogBinding binding;
    public MealFilterListener listener;

    public MealFilterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new d.q.b0(this).a(MealFilterViewModel.class);
        // These replace the empty lists built by MealFilterViewModel, once per view model, so a
        // recreated dialog keeps the user's choices; newInstance stores them under the same keys.
        if (!viewModel.filledFromArguments) {
            viewModel.selectedServiceTypes = BundleUtils.getStringArrayList(i_3, "service_types");
            viewModel.selectedMealStates = BundleUtils.getStringArrayList(i_3, "meal_state");
            viewModel.filledFromArguments = true;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try{
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // the transaction could not be committed, so the dialog is not shown
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EmentaFilterDialogBinding.inflate(inflater, container, false);
        binding.setFilter(viewModel);
        binding.setLifecycleOwner(F());
        ConfigManager config = ConfigManager.getInstance();
        // Adds one button per entry in ConfigManager.serviceTypes, in configuration order. Each
        // button is inflated unattached, then added to the toggle group; it starts checked when
        // its service id is already selected.
        for (ServiceType s : config.serviceTypes) {
            MaterialButton btn = (MaterialButton) LayoutInflater.from(v()).inflate(R.layout.filter_material_button, binding.serviceToggleGroup, false);
            btn.setText(s.getServiceTypeDesc());
            binding.serviceToggleGroup.addView(btn);
            if(viewModel.selectedServiceTypes.contains(s.getId())){
                // The check happens before the listener is attached, so restoring the selection
                // does not call onServiceTypeToggled.
                binding.serviceToggleGroup.check(btn.getId());
            }

            // The lambda captures s, so each button reports its own ServiceType. This local name
            // shadows the listener field only inside the loop.
            MaterialButton.OnCheckedChangeListener listener = (btnToggled, isChecked) -> onServiceTypeToggled(s, btnToggled, isChecked);
            btn.addOnCheckedChangeListener(listener);

        }

        // A state button is checked only when its apiValue is selected and the state is in
        // allStates. For example, a selection containing "reserved" checks the button mapped to
        // RESERVED.
        for (Map.Entry<Integer, MealState> stateEntry : stateByViewId.entrySet()) {
            if(viewModel.selectedMealStates.contains(stateEntry.getValue().apiValue)&& viewModel.allStates.contains(stateEntry.getValue())){
                binding.estadoToggleGroup.check(stateEntry.getKey());
            }
        }

        // Attached after the initial checks, so restoring the selection does not call
        // onStateToggled.
        binding.estadoToggleGroup.addOnButtonCheckedListener(this::onStateToggled);

        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.saveButton.setOnClickListener(this::onApplyClick);

        return binding.getRoot();
    }



    /**
     * Keeps selectedServiceTypes free of duplicates: an id is added only if absent and removed
     * only if present, so repeated events for the same state change nothing.
     */
    public void onServiceTypeToggled(ServiceType serviceType, MaterialButton btnToggled, boolean isChecked) {
        String serviceId = serviceType.getId();
        if(isChecked && !viewModel.selectedServiceTypes.contains(serviceId))
            viewModel.selectedServiceTypes.add(serviceId);

        if(!isChecked && viewModel.selectedServiceTypes.contains(serviceId))
            viewModel.selectedServiceTypes.remove(serviceId);
    }

    /**
     * checkedId must be one of the three ids in stateByViewId; any other id yields a null state,
     * and reading apiValue then throws.
     */
    public void onStateToggled(MaterialButtonToggleGroup group, int checkedId,boolean isChecked) {
        MealState state = stateByViewId.get(checkedId);
        if(isChecked && !viewModel.selectedMealStates.contains(state.apiValue))
            viewModel.selectedMealStates.add(state.apiValue);

        if(!isChecked && viewModel.selectedMealStates.contains(state.apiValue))
            viewModel.selectedMealStates.remove(state.apiValue);
    }

    /** map the view id of each filter to a MealState */
    public static HashMap<Integer, MealState> stateByViewId = new HashMap<>();
    static {
        // Only NOT_AVAILABLE, CAN_BUY and RESERVED get buttons. CONSUMED and NOT_CONSUMED have no
        // view id, so this dialog never adds them to the selection.
        stateByViewId.put(R.id.ementa_filter_estado_not_available, MealState.NOT_AVAILABLE);
        stateByViewId.put(R.id.ementa_filter_estado_available, MealState.CAN_BUY);
        stateByViewId.put(R.id.ementa_filter_estado_reserved, MealState.RESERVED);
    }

    public void onCancelClick(View v) {
        MealFilterFragment.this.w0(false, false);
    }

    public void onApplyClick(View v) {
        // The listener must be an EmentaFragment, since it is cast to reach its viewModel. With no
        // listener, the filters stay unchanged and only the w0 call below runs.
        if(listener!= null) {
            ArrayList<String> selectedServices = viewModel.selectedServiceTypes;
            ArrayList<String> selectedStates = viewModel.selectedMealStates;
            // copy the selection into the filters of the menu screen and reapply them
            MenuViewModel menuViewModel = ((EmentaFragment) listener).viewModel;
            // The old sets are cleared before being replaced, so any other holder of the old set
            // references sees them emptied.
            menuViewModel.validServiceIds.clear();
            Stream<String> serviceStream = StreamSupport.stream(selectedServices);
            // Each selected service id string is parsed with Integer.valueOf, so "12" becomes 12;
            // a non-numeric id throws NumberFormatException here.
            Function<String, Integer> toServiceId = Integer::valueOf;
            Stream<Integer> serviceIdStream = serviceStream.map(toServiceId);
            menuViewModel.validServiceIds = serviceIdStream.collect(Collectors.toSet());
            menuViewModel.allowedMealStates.clear();
            Stream<String> stateStream = StreamSupport.stream(selectedStates);
            // State strings are turned back into MealState values by MenuViewModel.parseMealState.
            Function<String, MealState> toMealState = MenuViewModel::parseMealState;
            Stream<MealState> mealStateStream = stateStream.map(toMealState);
            menuViewModel.allowedMealStates = mealStateStream.collect(Collectors.toSet());
            // Called only after both sets are replaced, so whatever it reads from validServiceIds
            // and allowedMealStates is already the new selection.
            menuViewModel.loadDays();
        }
        MealFilterFragment.this.w0(false, false);
    }

    /**
     * Service types are passed as id strings and states as MealState apiValue strings, the same
     * forms the toggle listeners add and remove.
     */
    public static MealFilterFragment newInstance(ArrayList<String> selectedServiceTypes, ArrayList<String> selectedMealStates) {

        Bundle args = new Bundle();
        args.putStringArrayList("service_types", selectedServiceTypes);
        args.putStringArrayList("meal_state", selectedMealStates);
        MealFilterFragment fragment = new MealFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Declares no methods; onApplyClick still requires the listener to be an EmentaFragment.
     */
    public interface MealFilterListener {
    }
}
