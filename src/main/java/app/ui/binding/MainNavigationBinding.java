/*
 * Exposes five views of the main navigation layout as final fields assigned once in the
 * constructor: the bottom app bar, root ConstraintLayout, floating action button, bottom
 * navigation and toolbar. It declares no view model field and no inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import d.k.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainNavigationBinding extends ViewDataBinding {

    public final BottomAppBar bottomAppBar;
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton fab;
    public final BottomNavigationView bottomNavigation;
    public final Toolbar toolbar;

    /**
     * Arguments are taken by position, so callers must pass them in this exact order. Each kept
     * field is final and set exactly once here, so its view reference cannot change for the life
     * of the binding.
     */
    public MainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView childProfileImage, BottomAppBar bottomAppBar, FrameLayout content
        , ConstraintLayout rootLayout, FloatingActionButton fab, BottomNavigationView bottomNavigation
        , Toolbar toolbar, TextView toolbarTitle, TextView toolbarUnreadMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomAppBar = bottomAppBar;
        this.rootLayout = rootLayout;
        this.fab = fab;
        this.bottomNavigation = bottomNavigation;
        this.toolbar = toolbar;
    }

}
