/*
 * Abstract binding for one course row of the menu list. It holds the course title, nutrition texts
 * (calories, sugar, lipid, salt, saturated) and the allergen label and list. inflate builds
 * row_ementa_course with the default component and casts it to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import d.k.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import pt.fenbevio.oceanus.R;

public abstract class RowEmentaCourseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView allergenList;

    @NonNull
    public final TextView allergenLabel;

    @NonNull
    public final TextView calories;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView lipid;

    @NonNull
    public final TextView salt;

    @NonNull
    public final TextView saturated;

    @NonNull
    public final TextView sugar;

    public static RowEmentaCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return (RowEmentaCourseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_ementa_course, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public RowEmentaCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView courseName,
        RecyclerView allergenList, TextView allergenLabel, TextView calories, TextView lipid,
        FlexboxLayout nutritionalInfo, TextView salt, TextView saturated, TextView sugar) {
        super(_bindingComponent, _root, _localFieldCount);
        // The courseName argument is stored in the field named title, so callers pass the course
        // name view first.
        this.title = courseName;
        this.allergenList = allergenList;
        this.allergenLabel = allergenLabel;
        this.calories = calories;
        this.lipid = lipid;
        this.salt = salt;
        this.saturated = saturated;
        this.sugar = sugar;
    }
}
