/*
 * Drives the Ementa screen against a fresh local school server, opening it from the FAB's
 * bottom-sheet menu. It then checks day headers, the card balance in the toolbar, allergen
 * dialogs, the service and state filter, and buying, cancelling and switching meals. Static
 * helpers read the adapter's item list and the laid-out rows, and find dialogs by their fragment
 * tags. Because loads are asynchronous, every action is followed by AppTestSupport.waitUntil on a
 * condition that holds only once the new data is shown. Helpers return null rather than throw
 * while rows or dialogs are not ready.
 */
package app.ementa;

import static absence.justify.filter.AbsenceJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.summary.SummaryDialogFragment;
import app.util.CurrencyUtil;
import app.util.DateUtil;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/** Jobs 20 and 21: the week's menu with balance, allergens and filter; buying and cancelling meals. */
@RunWith(RobolectricTestRunner.class)
public class EmentaJobsTest {
    /**
     * Started in every setUp and stopped in tearDown; the tests expect each fresh server's card
     * balance to be 18.40.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the Ementa screen from the FAB's menu sheet, as a user does. */
    public static EmentaFragment openEmenta(MainActivity main) {
        // The FAB opens the bottom sheet, whose list is polled through sheetList, which stays null
        // until the sheet's view exists.
        main.findViewById(R.id.fab).performClick();
        AppTestSupport.waitUntil("the menu sheet", () -> sheetList(main) != null && sheetList(main).getChildCount() > 0);
        RecyclerView list = sheetList(main);
        // Every row whose text equals the Ementa title is clicked, with no break, so the entry is
        // found by its text whatever its position.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.paae_menu_item_text);
            if (title.getText().toString().equals(main.getString(R.string.aluno_title_ementa))) {
                list.getChildAt(i).performClick();
            }
        }
        // Waiting first for the container and then for laid-out rows lets callers use row() right
        // away.
        AppTestSupport.waitUntil("the menu screen", () -> container(main) instanceof EmentaFragment);
        EmentaFragment ementa = (EmentaFragment) container(main);
        AppTestSupport.waitUntil("the menu rows", () -> ementa.binding.recyclerView.getChildCount() > 0);
        return ementa;
    }

    /**
     * Null when the sheet is not added or not yet inflated, which lets waitUntil poll it without a
     * NullPointerException.
     */
    static RecyclerView sheetList(MainActivity main) {
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("BottomSheetMenuDialogFragment");
        return sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(R.id.list);
    }

    public static Fragment container(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Only laid-out positions have a holder; for any other position
     * findViewHolderForAdapterPosition gives null and this throws.
     */
    static View row(EmentaFragment ementa, int position) {
        return ementa.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Finds the row by the meal's index in the current adapter items, so the meal must come from
     * the current load; an item from an earlier load gives -1.
     */
    public static CheckBox checkBox(EmentaFragment ementa, MealItem meal) {
        return row(ementa, ementa.adapter.items.indexOf(meal)).findViewById(R.id.ementa_meal_check);
    }

    /**
     * Keeps the MealItems in adapter order and drops every other kind of ListItem.
     */
    public static List<MealItem> meals(EmentaFragment ementa) {
        List<MealItem> meals = new ArrayList<>();
        for (ListItem item : ementa.adapter.items) {
            if (item instanceof MealItem) {
                meals.add((MealItem) item);
            }
        }
        return meals;
    }

    static String balance(MainActivity main) {
        return ((TextView) main.findViewById(R.id.toolbar_balance)).getText().toString();
    }

    /**
     * Shifts the current instant by whole days and keeps the time of day; 0 gives now.
     */
    static long daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /** The date range picker's choice, handed on as its positive button does. */
    static void pickRange(EmentaFragment ementa, int fromDay, int toDay) {
        // Hands the pair and true straight to the view model, so no picker has to be driven; the
        // range runs from fromDay to toDay days from now.
        ementa.viewModel.onRangeChanged(new androidx.core.util.Pair<>(daysFromNow(fromDay), daysFromNow(toDay)), true);
    }

    /** A meal of a future day where nothing is booked yet: its first menu. */
    static MealItem freeMeal(EmentaFragment ementa, List<String> skipMealIds) {
        // A meal counts as booked if any of its menus, this one included, is not CAN_BUY. The
        // result is therefore the first CAN_BUY menu of the first meal with no other state among
        // its menus, skipping the meals whose ids the caller already chose.
        for (MealItem meal : meals(ementa)) {
            boolean booked = false;
            for (MealItem other : meals(ementa)) {
                booked |= other.mealId.equals(meal.mealId) && other.state != MealState.CAN_BUY;
            }
            if (!booked && !skipMealIds.contains(meal.mealId)) {
                return meal;
            }
        }
        // Reached when every meal has a menu in another state or is in skipMealIds.
        throw new AssertionError("no free meal");
    }

    @Test
    public void showsTheWeekWithBalanceAndAllergens() {
        MainActivity main = AppTestSupport.openMain().get();
        EmentaFragment ementa = openEmenta(main);
        // Formatting the expected amount with CurrencyUtil keeps the comparison independent of
        // decimal separators and the currency symbol.
        AppTestSupport.waitUntil("the card balance", () -> balance(main).equals(CurrencyUtil.formatCurrency(18.40)));

        // One header per weekday of this week (Monday to Friday), in Portuguese.
        SimpleDateFormat header = new SimpleDateFormat("d 'de' MMMM (EEEE)", DateUtil.LOCALE_PT);
        List<String> expected = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // Builds five consecutive days from the start of the current week range; when the loop
        // ends, day is the sixth.
        day.setTimeInMillis(DateUtil.getCurrentWeekRange().first);
        for (int i = 0; i < 5; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            expected.add(header.format(day.getTime()));
        }
        java.util.Set<String> rows = new java.util.TreeSet<>();
        for (int i = 0; i < ementa.adapter.getItemCount(); i++) {
            ListItem item = ementa.adapter.items.get(i);
            List<String> texts = texts(row(ementa, i));
            // consumed meals are hidden
            assertTrue(!(item instanceof MealItem) || ((MealItem) item).state != MealState.CONSUMED);
            // Stores each row as its texts list's toString with no-break spaces made plain, giving
            // entries such as [Peixe, 2,75 €] that the containsAll below can match.
            rows.add(texts.toString().replace('\u00a0', ' '));
        }
        assertEquals(expected, headers(ementa));
        // the range button names Monday to Sunday
        SimpleDateFormat dayMonth = new SimpleDateFormat("dd/MM", DateUtil.LOCALE_PT);
        // After the loop day was the start plus five; one more day gives the start plus six, the
        // last day the range button names.
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(dayMonth.format(new java.util.Date(DateUtil.getCurrentWeekRange().first)) + " - " + dayMonth.format(day.getTime()),
                ementa.binding.firstButton.getText().toString());
        // services and their menus with the price in euros
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("[Almoço]", "[Lanche]", "[Peixe, 2,75 €]", "[Lanche, 0,90 €]")));

        // A course's allergens open the list of allergens with their names.
        int soup = -1;
        // Stops at the first course that has allergens; if there is none, soup stays -1 and the
        // get below throws.
        for (int i = 0; i < ementa.adapter.getItemCount() && soup < 0; i++) {
            ListItem item = ementa.adapter.items.get(i);
            if (item instanceof CourseItem && !((CourseItem) item).course.getAllergen().isEmpty()) {
                soup = i;
            }
        }
        List<String> names = new ArrayList<>();
        for (pt.fenbevio.paae.data.model.ementa.Allergen allergen : ((CourseItem) ementa.adapter.items.get(soup)).course.getAllergen()) {
            names.add(allergen.getAllergenDesc());
        }
        row(ementa, soup).findViewById(R.id.ementa_course_allergen_label).performClick();
        // dialogText gathers texts from every fragment with this tag, child fragments included, so
        // the names are found wherever the dialog is hosted.
        AppTestSupport.waitUntil("the allergen list", () -> dialogText(main, "AllergenCaptionsDialogFragment").containsAll(names));

        // a range inside the loaded week keeps only its days
        ementa.binding.firstButton.performClick();
        // Only waits for the picker to exist; the choice itself is made through pickRange.
        AppTestSupport.waitUntil("the date range picker", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.google.android.material.datepicker.MaterialDatePicker));
        pickRange(ementa, 0, 0);
        Calendar today = Calendar.getInstance();
        // A range of today alone is expected to show one header on a weekday and none on Saturday
        // or Sunday.
        boolean weekday = today.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && today.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY;
        List<String> todayOnly = weekday ? java.util.Collections.singletonList(header.format(today.getTime())) : new ArrayList<>();
        AppTestSupport.waitUntil("today's rows", () -> todayOnly.equals(headers(ementa)));
    }

    /** The day headers shown, or null while rows are not laid out yet. */
    public static List<String> headers(EmentaFragment ementa) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < ementa.adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = ementa.binding.recyclerView.findViewHolderForAdapterPosition(i);
            // A missing holder means the rows are not laid out yet, so null is returned and a
            // waitUntil comparison keeps polling.
            if (holder == null) {
                return null;
            }
            if (ementa.adapter.items.get(i) instanceof SectionHeaderItem) {
                List<String> texts = texts(holder.itemView);
                // A header row's first text is its day label.
                shown.add(texts.get(0));
            }
        }
        return shown;
    }

    @Test
    public void filtersByServiceAndState() {
        MainActivity main = AppTestSupport.openMain().get();
        EmentaFragment ementa = openEmenta(main);
        // Count before filtering; the wait below ends only once the filtered list is shorter.
        int before = ementa.adapter.getItemCount();
        ementa.binding.secondButton.performClick();
        // The dialog can be found before its binding is set, so both are checked.
        AppTestSupport.waitUntil("the filter", () -> filter(main) != null && filter(main).binding != null);
        MealFilterFragment filter = filter(main);
        // both services and the three states start chosen; drop Lanche and "not available"
        com.google.android.material.button.MaterialButton lanche = null;
        for (int i = 0; i < filter.binding.serviceToggleGroup.getChildCount(); i++) {
            com.google.android.material.button.MaterialButton button = (com.google.android.material.button.MaterialButton) filter.binding.serviceToggleGroup.getChildAt(i);
            assertTrue(button.isChecked());
            // Keeps the last button labelled Lanche while the loop asserts that every service
            // starts checked.
            lanche = button.getText().toString().equals("Lanche") ? button : lanche;
        }
        // Clicking a checked toggle unchecks it, so after the save only Almoço stays chosen.
        lanche.performClick();
        filter.binding.getRoot().findViewById(R.id.ementa_filter_estado_not_available).performClick();
        filter.binding.saveButton.performClick();
        AppTestSupport.waitUntil("the filtered rows", () -> ementa.adapter.getItemCount() < before);
        for (ListItem item : ementa.adapter.items) {
            assertFalse(item instanceof SubtitleItem && ((SubtitleItem) item).label.equals("Lanche"));
            assertTrue(!(item instanceof MealItem) || ((MealItem) item).state != MealState.NOT_AVAILABLE);
        }
        // the filter opens again with the applied choices
        AppTestSupport.waitUntil("the filter closed", () -> filter(main) == null);
        ementa.binding.secondButton.performClick();
        AppTestSupport.waitUntil("the filter", () -> filter(main) != null && filter(main).binding != null);
        MealFilterFragment again = filter(main);
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < again.binding.serviceToggleGroup.getChildCount(); i++) {
            com.google.android.material.button.MaterialButton button = (com.google.android.material.button.MaterialButton) again.binding.serviceToggleGroup.getChildAt(i);
            if (button.isChecked()) {
                checked.add(button.getText().toString());
            }
        }
        assertEquals(java.util.Collections.singletonList("Almoço"), checked);
        assertFalse(((android.widget.Checkable) again.binding.getRoot().findViewById(R.id.ementa_filter_estado_not_available)).isChecked());
        assertTrue(((android.widget.Checkable) again.binding.getRoot().findViewById(R.id.ementa_filter_estado_reserved)).isChecked());
    }

    @Test
    public void buysAndCancelsMeals() {
        MainActivity main = AppTestSupport.openMain().get();
        EmentaFragment ementa = openEmenta(main);
        AppTestSupport.waitUntil("the card balance", () -> balance(main).equals(CurrencyUtil.formatCurrency(18.40)));
        // Tomorrow to four days from now, so every meal shown lies in the future.
        pickRange(ementa, 1, 4);
        AppTestSupport.waitUntil("the next days", () -> !meals(ementa).isEmpty() && meals(ementa).get(0).state != MealState.NOT_AVAILABLE);
        MealItem booked = null;
        for (MealItem meal : meals(ementa)) {
            // Keeps the first RESERVED meal; if there is none, booked stays null and the assertion
            // below throws.
            booked = booked == null && meal.state == MealState.RESERVED ? meal : booked;
        }
        MealItem wanted = freeMeal(ementa, new ArrayList<>());
        // booked rows start checked; unchecking one gives its price back, checking another takes it
        assertTrue(checkBox(ementa, booked).isChecked());
        checkBox(ementa, booked).performClick();
        checkBox(ementa, wanted).performClick();
        // The on-screen balance adds price plus penalty back for a cancel and takes price plus
        // penalty for a buy. For example, a cancel of 2.75 + 0.50 and a buy of 2.75 + 0 give 18.40
        // + 3.25 - 2.75 = 18.90.
        double cancelled = booked.price + booked.penaltyValue;
        double bought = wanted.price + wanted.penaltyValue;
        assertEquals(CurrencyUtil.formatCurrency(18.40 + cancelled - bought), balance(main));

        // scrolling up shows the button that opens the summary
        ementa.binding.scrollView.scrollTo(0, 300);
        ementa.binding.scrollView.scrollTo(0, 0);
        AppTestSupport.waitUntil("the summary button", () -> ementa.binding.fab.isShown());
        ementa.binding.fab.performClick();
        AppTestSupport.waitUntil("the summary", () -> summary(main) != null && summary(main).getView() != null);
        View dialog = summary(main).getView();
        List<String> texts = texts(dialog);
        // one row to buy and one to cancel, each with its amount
        int cancelRows = texts.indexOf(main.getString(R.string.ementa_buy_summary_cancel));
        assertEquals(0, texts.indexOf(main.getString(R.string.ementa_buy_summary_buy)));
        assertTrue(texts.toString(), texts.subList(0, cancelRows).contains(CurrencyUtil.formatCurrency(bought)));
        assertTrue(texts.toString(), texts.subList(cancelRows, texts.size()).contains(CurrencyUtil.formatCurrency(cancelled)));
        assertEquals("Total: " + CurrencyUtil.formatCurrency(bought - cancelled), ((TextView) dialog.findViewById(R.id.ementa_buy_summary_total)).getText().toString());
        dialog.findViewById(R.id.ementa_buy_summary_confirm).performClick();
        // After a save, the screen state's action button is shown, and clicking it reloads the
        // list.
        AppTestSupport.waitUntil("the saved choices", () -> ementa.binding.screenState.actionButton.isShown());

        // reloading shows the server's new states and balance
        ementa.binding.screenState.actionButton.performClick();
        // The ids are kept because the reload replaces the items, so meals are found again by menu
        // id rather than by object.
        String cancelledMenu = booked.menuId;
        String boughtMenu = wanted.menuId;
        // The server's balance takes the penalty off the refund: with the numbers above, 18.40 -
        // 2.75 + 2.75 - 0.50 = 17.90.
        double expected = 18.40 - bought + booked.price - booked.penaltyValue;
        AppTestSupport.waitUntil("the new states", () -> state(ementa, cancelledMenu) == MealState.CAN_BUY && state(ementa, boughtMenu) == MealState.RESERVED);
        AppTestSupport.waitUntil("the new balance", () -> balance(main).equals(CurrencyUtil.formatCurrency(expected)));
        assertTrue(checkBox(ementa, find(ementa, boughtMenu)).isChecked());
        assertFalse(checkBox(ementa, find(ementa, cancelledMenu)).isChecked());
    }

    @Test
    public void switchesMenusAndShowsARefusal() {
        MainActivity main = AppTestSupport.openMain().get();
        EmentaFragment ementa = openEmenta(main);
        AppTestSupport.waitUntil("the card balance", () -> balance(main).equals(CurrencyUtil.formatCurrency(18.40)));
        pickRange(ementa, 1, 14);
        AppTestSupport.waitUntil("the next days", () -> !meals(ementa).isEmpty() && meals(ementa).get(0).state != MealState.NOT_AVAILABLE);

        // one menu per meal: checking another menu of a booked meal unchecks the booked one
        MealItem booked = null;
        MealItem other = null;
        for (MealItem meal : meals(ementa)) {
            for (MealItem menu : meals(ementa)) {
                // Picks the first RESERVED meal that has another menu with the same mealId,
                // together with that other menu.
                if (booked == null && meal.state == MealState.RESERVED && menu.mealId.equals(meal.mealId) && menu != meal) {
                    booked = meal;
                    other = menu;
                }
            }
        }
        // Effectively final copies, because the lambdas below cannot capture booked and other,
        // which the loop reassigns.
        MealItem first = booked;
        MealItem second = other;
        checkBox(ementa, second).performClick();
        AppTestSupport.waitUntil("the booked menu unchecked", () -> !checkBox(ementa, first).isChecked());
        checkBox(ementa, first).performClick();
        AppTestSupport.waitUntil("the other menu unchecked", () -> !checkBox(ementa, second).isChecked());
        // Switching back restores the original booking, so the balance is unchanged.
        assertEquals(CurrencyUtil.formatCurrency(18.40), balance(main));
        // with nothing to buy or cancel the summary stays closed
        List<Object> published = new ArrayList<>();
        // The subject publishes even with nothing to change, so waiting for an emission shows the
        // click was handled before the check that no dialog opened.
        ementa.viewModel.summarySubject.subscribe(published::add);
        ementa.binding.fab.performClick();
        AppTestSupport.waitUntil("the summary", () -> !published.isEmpty());
        assertNull(summary(main));

        // more meals than the card pays for: the server refuses and the screen shows the error
        double total = 0;
        List<String> chosen = new ArrayList<>();
        // Checks free meals until their price plus penalty passes 18.40; chosen makes freeMeal
        // pass over meals already checked.
        while (total <= 18.40) {
            MealItem meal = freeMeal(ementa, chosen);
            chosen.add(meal.mealId);
            checkBox(ementa, meal).performClick();
            total += meal.price + meal.penaltyValue;
        }
        ementa.binding.fab.performClick();
        AppTestSupport.waitUntil("the summary", () -> summary(main) != null && summary(main).getView() != null);
        summary(main).getView().findViewById(R.id.ementa_buy_summary_confirm).performClick();
        // The failure shows in the view model's state, and the screen state view then holds only
        // the error string.
        AppTestSupport.waitUntil("the error", () -> ementa.viewModel.state.getValue().status == app.ui.LoadResult.Status.FAILED);
        List<String> texts = texts(ementa.binding.screenState.getRoot());
        assertEquals(java.util.Collections.singletonList(main.getString(R.string.state_error)), texts);

        // nothing was bought: the menu opened again shows the same balance and booking
        String bookedMenu = booked.menuId;
        // Opening the screen again reloads from the server, so the balance and states come from
        // what it stored.
        EmentaFragment again = openEmenta(main);
        AppTestSupport.waitUntil("the card balance", () -> balance(main).equals(CurrencyUtil.formatCurrency(18.40)));
        pickRange(again, 1, 14);
        AppTestSupport.waitUntil("the booking", () -> state(again, bookedMenu) == MealState.RESERVED);
        assertEquals(MealState.CAN_BUY, state(again, other.menuId));
    }

    /**
     * Null when no loaded meal has this menu id; state then returns null, which a waitUntil
     * comparison treats as not yet.
     */
    static MealItem find(EmentaFragment ementa, String menuId) {
        for (MealItem meal : meals(ementa)) {
            if (meal.menuId.equals(menuId)) {
                return meal;
            }
        }
        return null;
    }

    static MealState state(EmentaFragment ementa, String menuId) {
        MealItem meal = find(ementa, menuId);
        return meal == null ? null : meal.state;
    }

    static SummaryDialogFragment summary(MainActivity main) {
        return (SummaryDialogFragment) main.getSupportFragmentManager().findFragmentByTag("EmentaBuySummaryDialogFragment");
    }

    static MealFilterFragment filter(MainActivity main) {
        return (MealFilterFragment) main.getSupportFragmentManager().findFragmentByTag("FilterEmentaDialogFragment");
    }

    /**
     * Walks every top-level fragment and, through collect, each nested child fragment.
     */
    static List<String> dialogText(MainActivity main, String tag) {
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            collect(fragment, tag, texts);
        }
        return texts;
    }

    /**
     * Adds the texts of a fragment with the tag once its view exists, then recurses into its child
     * fragment manager.
     */
    static void collect(Fragment fragment, String tag, List<String> texts) {
        if (tag.equals(fragment.getTag()) && fragment.getView() != null) {
            texts.addAll(texts(fragment.getView()));
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            collect(child, tag, texts);
        }
    }
}
