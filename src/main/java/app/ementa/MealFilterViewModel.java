package app.ementa;

import d.q.a0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.manager.ConfigManager;

import pt.fenbevio.paae.data.model.ementa.ServiceType;

public class MealFilterViewModel extends a0 {
    public ArrayList<String> selectedServiceTypes;
    public ArrayList<String> selectedMealStates;
    public boolean filledFromArguments;
    public final ArrayList<MealState> allStates;

    /**
     * Selections start empty and MealFilterFragment replaces both lists from its arguments once;
     * allStates holds every MealState in declaration order.
     */
    public MealFilterViewModel() {
        selectedServiceTypes = new ArrayList<>();
        selectedMealStates = new ArrayList<>();
        ConfigManager config = ConfigManager.getInstance();
        List<ServiceType> types = config.serviceTypes;
        allStates = new ArrayList<>(Arrays.asList(MealState.values()));
    }

}
