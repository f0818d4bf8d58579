/*
 * Shows a meal menu as a RecyclerView list of day headers, service titles, selectable meal rows
 * and course rows with nutrients and allergens. getItemViewType returns each ListItem's type
 * field, and onCreateViewHolder maps 2, 3 and 4 to title, meal and course holders and any other
 * value to a day header. Checking meal rows keeps at most one chosen menu per course in
 * selectedItems, starting from savedSelection, and reports each price change to the listener cast
 * to EmentaFragment. Course rows pass allergen clicks to the clickListener.
 */
package app.ementa;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java8.util.Optional;
import java8.util.function.Predicate;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.EmentaServiceRowBinding;
import app.ui.binding.RowEmentaCourseBinding;
import app.ui.binding.RowEmentaDayBinding;
import app.ui.binding.RowEmentaMealBinding;
import app.ui.base.BaseAdapter;
import app.util.DateUtil;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.ementa.Allergen;
import timber.log.Timber;

public class EmentaAdapter extends BaseAdapter<ListItem> {

    /**
     * Must be an EmentaFragment, because onCheckedChanged casts it to call onItemAdded and
     * onItemRemoved and to reach its viewModel; while it is null, checks change the maps but never
     * the balance.
     */
    public BalanceListener listener;
    /**
     * Current choice per course: the course's mealId maps to the chosen menu's menuId. Because put
     * replaces an earlier entry, a course never holds more than one choice.
     */
    public HashMap<String, String> selectedItems = new HashMap<>();
    /**
     * Choices held before this screen, in the same mealId to menuId shape; an entry is removed
     * when its row is checked, which moves it into selectedItems without charging its price.
     */
    public HashMap<String, String> savedSelection = new HashMap<>();

    @Override
    public int getItemViewType(int position) {
        // The type field is also the view type, so its values must line up with the cases in
        // onCreateViewHolder.
        return items.get(position).type;
    }

    public void setItemsWithSelection(List<ListItem> items, HashMap<String, String> selection) {
        // The map passed in is the one itself stored, so the entries onCheckedChanged removes also
        // disappear from the caller's map.
        savedSelection = selection;
        super.setItems(items);
    }

    @Override
    public void setItems(List<ListItem> items) {
        super.setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1, or any value not listed below, falls to the default branch and inflates a day
        // header row.
        switch (viewType) {
            default:
                RowEmentaDayBinding dayBinding = RowEmentaDayBinding.inflate(getInflater(parent), parent, false);
                return new DateHolder(dayBinding);
            case 3:
                RowEmentaMealBinding mealBinding = RowEmentaMealBinding.inflate(getInflater(parent), parent, false);
                return new SelectableHolder(mealBinding);
            case 2:
                EmentaServiceRowBinding binding = EmentaServiceRowBinding.inflate(getInflater(parent), parent, false);
                return new TitleHolder(binding);
            case 4:
                RowEmentaCourseBinding courseBinding = RowEmentaCourseBinding.inflate(getInflater(parent), parent, false);
                return new CourseHolder(courseBinding);
        }
    }

    // this implies there is only one for each kind.
    public static boolean matchesDescKey(String descId, MealItem i) {
        // Calls equals on the row's menuId, so a null descId simply never matches.
        return i.menuId.equals(descId);
    }

    public static boolean matchesCourseKey(String courseId, MealItem i) {
        // Groups meal rows by course; the row's mealId must not be null.
        return i.mealId.equals(courseId);
    }

    // view type 3 rows are meal items
    public static boolean isMealItem(ListItem i) {
        return i.type == 3;
    }

    /**
     * The fragment's scroll listeners read this to decide whether the floating button may be
     * shown.
     */
    public boolean isSelectionEmpty() {
        return selectedItems.isEmpty();
    }

    /**
     * Has no methods; the adapter depends on the implementer being EmentaFragment rather than on
     * this type.
     */
    public interface BalanceListener {
    }

    public static class TitleHolder extends BaseAdapter.BaseViewHolder {
        public EmentaServiceRowBinding binding;

        public TitleHolder(EmentaServiceRowBinding binding) {
            super(binding.i);
            this.binding = binding;
        }

        @Override
        public void bind(Object object, View view) {
            // Works only if rows of view type 2 hold SubtitleItem objects.
            SubtitleItem item = (SubtitleItem) object;
            binding.setItem(item);
            unbind();
        }
    }

    public static class DateHolder extends BaseAdapter.BaseViewHolder {
        public RowEmentaDayBinding binding;

        public DateHolder(RowEmentaDayBinding binding) {
            super(binding.i);
            this.binding = binding;
        }

        @Override
        public void bind(Object object, View view) {
            SectionHeaderItem item = (SectionHeaderItem) object;
            unbind();
            // The label must be an ISO date-time string; it is parsed to epoch milliseconds and
            // then printed in Portuguese as the day number, 'de', the full month name and the
            // weekday in parentheses.
            long todayMillis = DateUtil.parseIsoDateTime(item.label);
            SimpleDateFormat formatter = new SimpleDateFormat("d 'de' MMMM (EEEE)", DateUtil.LOCALE_PT);
            binding.dayLabel.setText(formatter.format(new Date(todayMillis)));
        }
    }

    /**
     * An inner (non-static) class because check handling reads and writes the adapter's maps,
     * items and listener and locks on the adapter instance.
     */
    public class SelectableHolder extends BaseAdapter.BaseViewHolder {

        public RowEmentaMealBinding binding;

        public SelectableHolder(RowEmentaMealBinding binding) {
            super(binding.i);
            this.binding = binding;
        }

        @Override
        public void bind(Object object, View view) {
            final MealItem mealItem = (MealItem) object;
            binding.setMealItem(mealItem); // TODO: should i create it here?
            unbind();
            // Each bind replaces the earlier listener, so a recycled row's callback always refers
            // to the item bound last.
            binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(mealItem, buttonView, isChecked));
            binding.j();
        }

        /**
         * Checking charges the new menu's price plus penalty and refunds the course's previous
         * choice. Unchecking refunds only when the row is the course's current choice. A row that
         * already is the choice returns early.
         */
        public void onCheckedChanged(MealItem item, CompoundButton compoundButton, boolean isChecked) {
            // beware, this is recycled. needs to be idempotent.
            synchronized (EmentaAdapter.this) {
                Timber.tag("EmentaAdapter")
                        .d("handleCheckedChanged() called with: item = [" + item + "], isChecked = [" + isChecked + "]");
                // mealId identifies the course and menuId the menu inside it, the same keys and
                // values that selectedItems uses.
                String nextCourseId = item.mealId;
                String nextDescId = item.menuId;
                // The row's reserved flag follows the box right away, before any of the map
                // checks.
                item.reserved = isChecked;
                // risky thing: we set here first
                if (isChecked) {
                    // The row matches the saved selection for its course. The entry moves into
                    // selectedItems without onItemAdded, so the balance is not changed for it.
                    // A row bound again while it is already the course's choice takes the same path.
                    // The saved selection counts only while the course has no other choice, so
                    // checking it again after another menu was chosen unchecks that menu below.
                    if (nextDescId.equals(selectedItems.get(nextCourseId)) || !selectedItems.containsKey(nextCourseId) && savedSelection.containsKey(nextCourseId) && nextDescId.equals(savedSelection.get(nextCourseId))) {
                        savedSelection.remove(nextCourseId);
                        selectedItems.put(nextCourseId, nextDescId);
                        if (listener != null) {
                            ((EmentaFragment) listener).viewModel.previousReservations = selectedItems;
                        }
                        // Returns before the shared previousReservations assignment at the end,
                        // which is why the same assignment is made just above.
                        return;
                    }
                    // This is null when the course has no choice yet; the menu filter below then
                    // matches nothing, so nothing is refunded.
                    String previousDescId = selectedItems.get(nextCourseId);

                    // The previous choice's adapter position; it stays -1 when there is none, so
                    // no row is refreshed.
                    int added = -1;
                    // The lazy stream narrows all rows to meal rows of this course whose menu is
                    // the previous choice, and findFirst takes at most one.
                    Stream<ListItem> all = StreamSupport.stream(items);
                    Stream<ListItem> meals = all.filter((Predicate<ListItem>) EmentaAdapter::isMealItem);
                    Stream<MealItem> mealItems = meals.map(BaseItemToMealCast.INSTANCE);
                    Stream<MealItem> sameCourse = mealItems.filter((Predicate<MealItem>) meal -> matchesCourseKey(nextCourseId, meal));
                    Stream<MealItem> previousSelection = sameCourse.filter((Predicate<MealItem>) meal -> matchesDescKey(previousDescId, meal));

                    // find selected item. mark previous as unchecked
                    final Optional<MealItem> selectedItemOpt = previousSelection.findFirst();
                    // Example: the course has menu A chosen (price 2.0, penalty 0) and B is
                    // checked (price 2.5, penalty 0.5). onItemRemoved(2.0) adds 2.0 to totalPrice
                    // and onItemAdded(3.0) takes 3.0 away, a net change of -1.0.
                    if (selectedItemOpt.isPresent()) {
                        MealItem previous = (MealItem) selectedItemOpt.get();
                        // The cleared flag and the notifyItemChanged below make the old row redraw
                        // unchecked.
                        previous.reserved = false;
                        added = items.indexOf(previous);
                        if (listener != null) {
                            ((EmentaFragment) listener).onItemRemoved(previous.price + previous.penaltyValue); // removed
                        }
                        // compensate previous value
                    }

                    // initialize the compensation
                    if (listener != null) {
                        ((EmentaFragment) listener).onItemAdded(item.price + (item.penaltyValue)); // initial compensation
                    }
                    // Replacing the map entry is what drops the previous menu from the course's
                    // selection.
                    selectedItems.put(nextCourseId, nextDescId); // add
                    if (added >= 0) {
                        EmentaAdapter.this.notifyItemChanged(added);
                    }
                } else {
                    // Unchecking a row that is not the current choice, including a saved selection
                    // not yet moved into selectedItems, changes only the reserved flag.
                    String lastSelectedDesc = selectedItems.get(nextCourseId);
                    if (!TextUtils.isEmpty(lastSelectedDesc) && lastSelectedDesc.equals(nextDescId)) {
                        // this user checked before
                        // this is removing the last selected. just remove it from the list.
                        // next meal of selected is the current. so we can assume there is no more than 1 unchecked.
                        // compensate the value (add + check).
                        if (listener != null) {
                            ((EmentaFragment) listener).onItemRemoved(item.price + (item.penaltyValue)); // removed
                        }
                        selectedItems.remove(nextCourseId);
                    }
                }

                // previousReservations is set to this same map object, so later changes here are
                // seen through it without another assignment.
                if (listener != null) {
                    ((EmentaFragment) listener).viewModel.previousReservations = selectedItems;
                    // TODO: callback
                }
            }
        }
    }

    public static class CourseHolder extends BaseAdapter.BaseViewHolder {
        public RowEmentaCourseBinding binding;

        public CourseHolder(RowEmentaCourseBinding binding) {
            super(binding.i);
            this.binding = binding;
        }

        /**
         * Hides the view when the value is zero, for example 0 salt; otherwise it fills the format
         * string with the label and value and passes the result through fromHtml.
         */
        public static void bindNutrient(TextView view, int stringRes, String label, int value) {
            if (value == 0) {
                view.setVisibility(View.GONE);
                return;
            }
            // VISIBLE is set again because a recycled holder may have been hidden for an earlier
            // course.
            view.setVisibility(View.VISIBLE);
            view.setText(k.l.AppUtils.fromHtml(App.context.getString(stringRes, label, value)));
        }

        @Override
        public void bind(Object object, View rootView) {
            CourseItem item = (CourseItem) object;
            unbind();
            // The title is formatted from the course name and its description.
            k.l.AppUtils.setTextFormatted(binding.title, R.string.ementa_course, item.course.getCourse(), item.course.getCourseDesc());
            bindNutrient(binding.calories, R.string.ementa_course_nutritional_info, item.course.getNameCalories(), item.course.getCalories());
            bindNutrient(binding.sugar, R.string.ementa_course_nutritional_info, item.course.getNameSugar(), item.course.getSugar());
            bindNutrient(binding.lipid, R.string.ementa_course_nutritional_info, item.course.getNameLipid(), item.course.getLipid());
            bindNutrient(binding.salt, R.string.ementa_course_nutritional_info, item.course.getNameSalt(), item.course.getSalt());
            bindNutrient(binding.saturated, R.string.ementa_course_nutritional_info, item.course.getNameSaturated(), item.course.getSaturated());
            // hide allergens if empty
            List<Allergen> allergenList = item.course.getAllergen();
            boolean hasItems = k.l.AppUtils.isNotEmpty(allergenList);
            // The list and its label always share one visibility.
            binding.allergenList.setVisibility(hasItems ? View.VISIBLE : View.GONE);
            binding.allergenLabel.setVisibility(hasItems ? View.VISIBLE : View.GONE);
            // sub adapters
            if (hasItems) {
                // A fresh adapter and Flexbox layout manager are built on every bind that has
                // allergens, laying chips out in rows from the start. A course without allergens
                // only hides the list and leaves its earlier adapter in place.
                BaseAdapter<Allergen> allergenAdapter = new AllergenAdapter();
                allergenAdapter.setItems(allergenList);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(rootView.getContext());
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                binding.allergenList.setLayoutManager(flexboxLayoutManager);
                binding.allergenList.setAdapter(allergenAdapter);
                // Both the label and every allergen chip report the whole CourseItem, not the
                // allergen tapped, so the receiver shows the course's full list.
                binding.allergenLabel.setOnClickListener(v -> notifyAllergenClick(item));
                allergenAdapter.clickListener = allergen -> notifyAllergenClick(item);
            }
        }

        public final void notifyAllergenClick(CourseItem item) {
            // When no click listener is set, the click is dropped.
            if (clickListener != null) {
                clickListener.onItemClick(item);
            }
        }
    }
}
