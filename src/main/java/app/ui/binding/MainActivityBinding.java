/*
 * Binds the main activity's layout: a coordinator root holding a constraint container, a frame, a
 * bottom app bar, a navigation view, a floating button, a toolbar with title and balance texts,
 * and a student photo. VIEW_IDS pairs each resource id with a slot number, and the constructor
 * unpacks slots 1 to 9 plus slot 0 as the coordinator root. The layout has no variables, so h only
 * clears the dirty flags and setVariable accepts any id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import d.k.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pt.fenbevio.oceanus.R;

public class MainActivityBinding extends MainNavigationBinding {

    /**
     * Slot 0 is absent from the table; the constructor reads that slot as the coordinator root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.containerroot, 1);
        VIEW_IDS.put(R.id.container, 2);
        VIEW_IDS.put(R.id.bottom_bar, 3);
        VIEW_IDS.put(R.id.navigation, 4);
        VIEW_IDS.put(R.id.fab, 5);
        VIEW_IDS.put(R.id.toolbar, 6);
        VIEW_IDS.put(R.id.toolbar_title, 7);
        VIEW_IDS.put(R.id.toolbar_balance, 8);
        VIEW_IDS.put(R.id.account_student_photo, 9);
    }

    public long dirtyFlags = -1L;
    public final CoordinatorLayout coordinatorRoot;

    public MainActivityBinding(d.k.f_2 bindingComponent, View root) {
        // The count of 10 matches slots 0 to 9, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 10, null, VIEW_IDS));
    }

    // The layout's views are mapped once and handed over here.
    private MainActivityBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // The parent receives the slots in its own parameter order, not in slot order: 9, 3, 2, 1,
        // 5, 4, 6, 8, 7.
        super(bindingComponent, root, 0,
                (CircleImageView) bindings[9],
                (BottomAppBar) bindings[3],
                (FrameLayout) bindings[2],
                (ConstraintLayout) bindings[1],
                (FloatingActionButton) bindings[5],
                (BottomNavigationView) bindings[4],
                (Toolbar) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[7]);
        coordinatorRoot = (CoordinatorLayout) bindings[0];
        coordinatorRoot.setTag(null);
        root.setTag(d.k.s.a.dataBinding, this);
        n();
    }

    @Override
    public void h() {
        // With no bound expressions, clearing the flags is all a pass does.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean x(int id, Object targetView, int sourceId) {
        // Returns false for every id, since both paths through the switch do.
        switch (id) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public boolean l() {
        // Reports true from the constructor's call to n until h next clears the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void n() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        C();
    }
}
