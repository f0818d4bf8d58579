/*
 * Hosts the app's main screen: it builds a bottom navigation bar with fixed item ids and swaps
 * fragments into the container view when an item, an entry in the floating button's menu sheet, or
 * an incoming intent selects a screen. Badges on items 7 and 8 follow the inbox and notification
 * counters. Two fields carry state between calls: handleIntent stores a message id, and selecting
 * item 7 hands it to the messages screen and clears it. onResume attaches this activity to the
 * config manager and passes it with 1 to both counters; onPause undoes the config listener and
 * passes 2. Back presses pop fragments first, and at the root a second press within five seconds
 * is needed to leave.
 */
package pt.fenbevio.paae.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import common.util.BundleUtils;

import app.ui.binding.MainNavigationBinding;
import app.manager.ConfigListener;
import app.manager.ChatManager;
import app.manager.ConfigManager;
import app.manager.InboxCounter;
import app.manager.NotificationManager2;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.chat.ChatUsersFragment;
import app.feed.publications.FeedPublicationsFragment;
import app.ui.account.guardian.GuardianFragment;
import app.ui.menu.MenuBottomSheet;
import absence.justify.filter.AbsencePagerFragment;
import app.accesslog.ui.AccessLogFragment;
import app.assessment.ui.AssessmentFragment;
import app.billing.BillingFragment;
import app.renrelor.RenreLorFragment;
import app.documents.DocumentsFragment;
import app.ementa.EmentaFragment;
import app.exam.ExamFragment;
import app.homework.HomeworkFragment;
import app.schedule.ScheduleFragment;
import app.ui.summary.SummaryFragment;
import app.messages.ui.MessagesPagerFragment;
import app.messages.ui.MessagesQueryListener;
import triplet.Triplet;
import app.notifications.ConnectivityListener;
import app.notifications.NotificationFragment;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.config.Student;
import timber.log.Timber;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;

public class MainActivity extends BaseActivity
    implements BaseFragment.BaseFragmentListener, ConnectivityListener, MessagesQueryListener,
    ConfigListener, MenuBottomSheet.MenuListener {

  public BottomAppBar bottomAppBar;
  public BottomNavigationView bottomNavigation;
  public FloatingActionButton fabAction;
  /**
   * Set by a back press at the root; while true, the next back press leaves. A delayed task resets
   * it after 5000 ms.
   */
  public boolean exitPending = false;
  /**
   * Id of the last bottom item selected, or -1 after a sheet menu choice; setupBottomNavigation
   * reselects it if the menu still holds that id.
   */
  public int pendingNavItemId = -1;
  /**
   * Message id from a "message" intent, passed once to the messages screen when item 7 is selected
   * and then nulled.
   */
  public String pendingMessageId;
  public ConstraintLayout contentLayout;
  /**
   * Stops a second menu sheet from opening; only onSheetClosed resets it.
   */
  public boolean bottomSheetShowing = false;

  public static Intent createIntent(Context context) {
    return new Intent(context, MainActivity.class);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The chat manager registers the chat user and hands the push token to the server.
    ChatManager.getInstance();
    MainNavigationBinding binding = d.k.g_2.d(this, R.layout.activity_main);
    Toolbar toolbar = binding.toolbar;
    // With no toolbar this block is skipped and nothing here assigns the title, subtitle or avatar
    // views, which is why later methods null-check them.
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);

      titleView = toolbar.findViewById(R.id.toolbar_title);
      subtitleView = toolbar.findViewById(R.id.toolbar_balance);
      avatarView = toolbar.findViewById(R.id.account_student_photo);

      Student currentStudent = ConfigManager.getInstance().selectedStudent;
      loadAvatar(currentStudent != null ? currentStudent.getThumbUrl() : "");

      // The student list is fetched on an io thread and delivered on the main thread to
      // setupUserSwitcher; the subscription is kept in disposables, and errors go to logError.
      disposables.add(Single.create(ConfigManager.getInstance()::getStudents)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::setupUserSwitcher, BaseActivity::logError));
    }

    bottomNavigation = binding.bottomNavigation;
    bottomAppBar = binding.bottomAppBar;
    fabAction = binding.fab;
    contentLayout = binding.rootLayout;

    Menu menu = bottomNavigation.getMenu();
    // The menu is rebuilt so its ids are exactly 1, 7, 6, 5, 8 in that order; handleIntent,
    // navigationListener and the badge updates all rely on these ids.
    menu.clear();
    bottomNavigation.postInvalidate();
    BundleUtils.addMenuItem(menu, 1, R.string.title_feed, R.drawable.feed);
    BundleUtils.addMenuItem(menu, 7, R.string.title_messages, R.drawable.chat);
    // disabled placeholder item under the menu button
    menu.add(0, 6, 0, "").setEnabled(false);
    BundleUtils.addMenuItem(menu, 5, R.string.title_encarregado, R.drawable.encarregado);
    BundleUtils.addMenuItem(menu, 8, R.string.title_notifications, R.drawable.ic_action_notifications);

    // Badges start from the counters' current values; the casts narrow them to int.
    BundleUtils.updateBadge(bottomNavigation, 7, (int) InboxCounter.getInstance().count.get());
    BundleUtils.updateBadge(bottomNavigation, 8,
        (int) NotificationManager2.getInstance().unreadCount.get());

    // Must run after the menu is filled: with pendingNavItemId still -1 it selects the first item,
    // id 1, and navigationListener then shows the feed.
    setupBottomNavigation(bottomNavigation);

    binding.fab.setOnClickListener(this::showBottomSheetMenu);

    // Runs after the bar is built so a message intent can move the selection from the default feed
    // to item 7.
    handleIntent(getIntent());
  }

  public final void setupBottomNavigation(BottomNavigationView bottomNavigation) {
    bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
    // Mode 1 shows labels on every item.
    bottomNavigation.setLabelVisibilityMode(1);
    bottomNavigation.setElevation(12.0F);

    // Selecting an item runs navigationListener, which writes the same id back into
    // pendingNavItemId. Example: with -1 no item matches, so item 0 (id 1, feed) is chosen; with 5
    // the guardian screen is shown again.
    if (bottomNavigation.getMenu().hasVisibleItems()) {
      if (bottomNavigation.getMenu().findItem(pendingNavItemId) == null) {
        int navId = bottomNavigation.getMenu().getItem(0).getItemId();
        bottomNavigation.setSelectedItemId(navId);
      } else {
        bottomNavigation.setSelectedItemId(pendingNavItemId);
      }
    }
  }

  public final void setBottomBarVisible(boolean on) {
    bottomNavigation.setVisibility(on ? View.VISIBLE : View.GONE);
    bottomAppBar.setVisibility(on ? View.VISIBLE : View.GONE);
    fabAction.setVisibility(on ? View.VISIBLE : View.GONE);

    // keep the content above the bottom bar while it is shown
    int actionBarSize = 0;
    if (on) {
      TypedValue abSize = new TypedValue();
      // If the theme lacks actionBarSize the margin stays 0. Example: 56dp at density 3 gives a
      // bottom margin of 168 px.
      if (getTheme().resolveAttribute(android.R.attr.actionBarSize, abSize, true)) {
        actionBarSize =
            TypedValue.complexToDimensionPixelSize(abSize.data, getResources().getDisplayMetrics());
      }
    }
    // The cast requires contentLayout's parent to be a CoordinatorLayout; otherwise it throws
    // ClassCastException.
    ViewGroup.MarginLayoutParams lp =
        (CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams();
    lp.bottomMargin = actionBarSize;
    contentLayout.setLayoutParams(lp);
  }

  /**
   * The screens ask for permissions through this activity (BaseFragment.requestPermission), so the
   * answer is handed on to the screen shown.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the fragment now in the container gets the result; with none shown the result goes no
    // further.
    androidx.fragment.app.Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
    if (shown != null) {
      shown.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The home button calls super.onBackPressed directly, skipping this class's exit prompt.
    if (id == android.R.id.home) {
      super.onBackPressed();
      return true;
    }
    if (id == R.id.action_chat_users) {
      // Passed true as the last argument, unlike the sheet menu screens, which pass false.
      replaceFragment2(new ChatUsersFragment(), R.id.container, "ChatUsersFragment", true);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onPause() {
    // Mirrors onResume, which sets this listener and passes 1 where this passes 2.
    ConfigManager.getInstance().configListener = null;
    NotificationManager2.getInstance().updateCountListener(2, this);
    InboxCounter.getInstance().updateListener(2, this);
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    ConfigManager.getInstance().configListener = this;
    NotificationManager2.getInstance().updateCountListener(1, this);
    InboxCounter.getInstance().updateListener(1, this);
  }

  public final void handleIntent(Intent intent) {
    // A null action becomes an empty string so the String switch does not throw; it then falls to
    // default.
    String action = intent.getAction() != null ? intent.getAction() : "";

    switch (action) {
      case "notification":
        replaceFragment2(new NotificationFragment(), R.id.container, "NotificationFragment", true);
        break;

      // Recognised so it skips the unknown-type warning; the current screen stays.
      case "chat_message":
        break;

      case "message":
        Bundle extras = intent.getExtras();
        String messageId = BundleUtils.getString(extras, "message_id", "");
        // An empty or absent id leaves the screen unchanged.
        if (!TextUtils.isEmpty(messageId)) {
          // Replaces the intent with a blank one so later getIntent calls no longer return the
          // message action.
          setIntent(new Intent());
          pendingMessageId = messageId;
          BundleUtils.updateBadge(bottomNavigation, 7, (int) InboxCounter.getInstance().count.get());
          // Selecting 7 runs navigationListener, which passes pendingMessageId to the messages
          // screen and nulls it; if item 7 is missing, the id waits for the next selection of 7.
          if (bottomNavigation.getMenu().findItem(7) != null) {
            bottomNavigation.setSelectedItemId(7);
          }
        }
        break;

      default:
        Timber.tag("MainActivity").w("handleIntent() unknown type = [" + intent + "]");
        break;
    }
  }

  public void showBottomSheetMenu(View v) {
    // Repeated taps are ignored until onSheetClosed clears the flag.
    if (bottomSheetShowing)
      return;
    bottomSheetShowing = true;
    // Id 6 is the disabled placeholder item; the listener's case for it returns true without
    // swapping fragments.
    bottomNavigation.setSelectedItemId(6);
    MenuBottomSheet fragment = new MenuBottomSheet();
    fragment.A0(getSupportFragmentManager(), "BottomSheetMenuDialogFragment");
    bottomNavigation.setSelectedItemId(6);
  }

  public final void openNotifications() {
    replaceFragment2(new NotificationFragment(), R.id.container, "NotificationFragment", true);
  }

  /**
   * Each selection records its id first so setupBottomNavigation can restore it. Ids 1, 7 and 5
   * swap the container through replaceFragmentNoBackStack, 8 goes through openNotifications, and
   * any other id returns false, so the bar does not mark it selected.
   */
  public final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
    pendingNavItemId = item.getItemId();
    Timber.tag("MainActivity").d("OnNavigationItemSelectedListener() %s", pendingNavItemId);
    switch (pendingNavItemId) {
      case 1:
        replaceFragmentNoBackStack(FeedPublicationsFragment.newInstance(), R.id.container,
            "FeedPublicationsFrag");
        return true;

      case 7:
        replaceFragmentNoBackStack(MessagesPagerFragment.newInstance(pendingMessageId), R.id.container,
            "MessagesPagerFragment");
        // Cleared after use so a later plain tap on item 7 opens the messages screen with no
        // target id.
        pendingMessageId = null;
        return true;

      case 5:
        replaceFragmentNoBackStack(GuardianFragment.newInstance(), R.id.container,
            "EncarregadoFragment");
        return true;

      case 8:
        openNotifications();
        return true;
      case 6:
        // placeholder item under the menu button
        return true;
    }
    return false;
  };

  /**
   * Root screens show the bottom bars and pass false to setRefreshing; child screens do the
   * opposite. Both skip the work if onCreate has not yet assigned bottomNavigation.
   */
  @Override public void onRootOpened() {
    if (bottomNavigation != null) {
      setBottomBarVisible(true);
      setRefreshing(false);
    }
  }

  @Override public void onChildOpened() {
    if (bottomNavigation != null) {
      setBottomBarVisible(false);
      setRefreshing(true);
    }
  }

  @Override public void onBackRequested() {
    onBackPressed();
  }

  @Override public void onBackPressed() {
    // Second press inside the window: leave through the default handling and reset the flag.
    if (exitPending) {
      super.onBackPressed();
      exitPending = false;
      return;
    }

    // Example: with two back stack entries, back pops one with no prompt; only at zero does the
    // snackbar ask for a second press.
    int stack = getSupportFragmentManager().getBackStackEntryCount();
    if (stack == 0) {
      exitPending = true;
      Snackbar mSnackbar = Snackbar.make(findViewById(R.id.container),
          getText(R.string.back_again_to_exit), Snackbar.LENGTH_LONG);
      mSnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
      mSnackbar.show();
      // The reset runs after 5000 ms, so a press later than that shows the prompt again.
      new Handler().postDelayed(() -> exitPending = false, 5000);
    } else {
      super.onBackPressed();
    }
  }

  @Override public void showMessage(CharSequence message) {
    // Messages go to the toolbar title view and errors to the subtitle view; each is null-checked
    // since onCreate finds them only when a toolbar exists.
    if (titleView != null) {
      titleView.setText(message);
    }
  }

  @Override public void showError(CharSequence error) {
    if (subtitleView != null) {
      subtitleView.setText(error);
    }
  }

  @Override public void setRefreshing(boolean refreshing) {
    // The flag sets both the home-as-up arrow and the home button's enabled state; onChildOpened
    // passes true and onRootOpened false.
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(refreshing);
      actionBar.setHomeButtonEnabled(refreshing);
    }
  }

  @Override public void setLoading(boolean loading) {
    // Loading shows the subtitle view; otherwise it is hidden with GONE.
    if (subtitleView != null) {
      subtitleView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
  }

  @Override public void onMenuItemSelected(Triplet item) {
    // With -1, a later setupBottomNavigation falls back to the first item. Each sheet id from 1 to
    // 11 maps to one screen passed with false, and ids outside that range do nothing.
    pendingNavItemId = -1;
    BaseFragment fragment;
    switch (item.first) {
      case 1:
        fragment = new RenreLorFragment();
        replaceFragment2(fragment, R.id.container, "RenreLorFragment", false);
        return;
      case 2:
        fragment = new AbsencePagerFragment();
        replaceFragment2(fragment, R.id.container, "AbsencePagerFragment", false);
        return;
      case 3:
        fragment = new AssessmentFragment();
        replaceFragment2(fragment, R.id.container, "AssessmentFragment", false);
        return;
      case 4:
        EmentaFragment fragment1 = new EmentaFragment();
        // The menu screen is the one entry built with an arguments bundle, key_mode set to 1.
        Bundle args = BundleUtils.bundleOf("key_mode", 1);
        fragment1.o0(args);
        replaceFragment2(fragment1, R.id.container, "EmentaFragment", false);
        return;
      case 5:
        fragment = new HomeworkFragment();
        replaceFragment2(fragment, R.id.container, "HomeworkListFragment", false);
        return;
      case 6:
        fragment = new DocumentsFragment();
        replaceFragment2(fragment, R.id.container, "DocumentsFragment", false);
        return;
      case 7:
        fragment = new BillingFragment();
        replaceFragment2(fragment, R.id.container, "BillingFragment", false);
        return;
      case 8:
        fragment = new ExamFragment();
        replaceFragment2(fragment, R.id.container, "ExamFragment", false);
        return;
      case 9:
        fragment = new AccessLogFragment();
        replaceFragment2(fragment, R.id.container, "AccessLogFragment", false);
        return;
      case 10:
        fragment = new ScheduleFragment();
        replaceFragment2(fragment, R.id.container, "ScheduleFragment", false);
        return;
      case 11:
        fragment = new SummaryFragment();
        replaceFragment2(fragment, R.id.container, "SummaryFragment", false);
        break;
    }
  }

  @Override public void onSheetClosed() {
    // Lets showBottomSheetMenu open the sheet again.
    bottomSheetShowing = false;
  }

  @Override public void onDismiss() {
    hideKeyboard();
  }

  @Override public void onConnectionChanged(int count, boolean b) {
    // The count argument becomes the badge on the notifications item, id 8.
    BundleUtils.updateBadge(bottomNavigation, 8, count);
  }

  @Override public void onQuery(int value, boolean refreshList) {
    Timber.tag("MainActivity")
        .d(
            "onMessagesCountChanged() called with: value = ["
                + value
                + "], refreshList = ["
                + refreshList
                + "]");
    // The value becomes the badge on the messages item, id 7; refreshList appears only in the log
    // line.
    BundleUtils.updateBadge(bottomNavigation, 7, value);
  }

  @Override public void onReset() {
    // onReset shows the toolbar avatar and onFinish hides it; without a toolbar both do nothing.
    if (avatarView != null) avatarView.setVisibility(View.VISIBLE);
  }

  @Override public void onFinish() {
    if (avatarView != null) avatarView.setVisibility(View.GONE);
  }

  @Override public void onNewIntent(Intent intent) {
    Timber.tag("MainActivity").d("onNewIntent() called with: intent = [" + intent + "]");
    super.onNewIntent(intent);
    // Intents sent to a running activity go through the same handleIntent path as the launch
    // intent in onCreate.
    handleIntent(intent);
  }
}
