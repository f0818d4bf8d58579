/*
 * Turns the selected student's menu names into Triplets of id, drawable and title string, builds
 * the list on an io thread and publishes it through menuItems. An error, or a list that
 * BundleUtils.isNotEmpty rejects, is logged and answered by building the list again directly from
 * the same student menus. Names that match no known key are dropped.
 */
package app.ui.menu;

import d.q.r;

import java.util.ArrayList;
import java.util.List;

import app.manager.ConfigManager;
import app.ui.base.BaseViewModel;
import triplet.Triplet;
import common.util.BundleUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pt.fenbevio.oceanus.R;
import timber.log.Timber;

public class MenuViewModel extends BaseViewModel {

    /**
     * Holds the list shown by MenuBottomSheet. It is written through j on the success path and on
     * both fallback paths.
     */
    public final r<List<Triplet>> menuItems = new r<>();

    @Override
    public void loadData() {
        ConfigManager configManager = ConfigManager.getInstance();

        // The menu names are read once here on the calling thread; the background work only maps
        // them.
        List<String> menus = configManager.selectedStudent.getStudentMenus();

        // With two subscribeOn calls, the one nearer the source (io) decides where the create
        // block runs. There is no observeOn, so onMenuItemsReady and onLoadError also run on that
        // thread.
        disposables.add(Single.<List<Triplet>>create(emitter -> {
            List<Triplet> menuItems = buildMenuItems(menus);
            emitter.onSuccess(menuItems);
        }).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onMenuItemsReady, this::onLoadError));
    }

    /**
     * Reached on any error from the chain. It logs, then rebuilds the list directly, without a new
     * background task.
     */
    public final void onLoadError(Throwable throwable) {
        Timber.tag("BottomSheetMenuVModel").e("unable go retrieve menu items, fallback to default: throwable = [" + throwable + "]");

        ConfigManager configManager = ConfigManager.getInstance();
        List<String> menus = configManager.selectedStudent.getStudentMenus();

        menuItems.j(buildMenuItems(menus));
    }

    /**
     * A list accepted by BundleUtils.isNotEmpty is published as is. Otherwise an
     * IllegalStateException is created only for the log line and the list is rebuilt from the same
     * menus, so an empty menus input still publishes an empty list.
     */
    public final void onMenuItemsReady(List<Triplet> items) {
        if (BundleUtils.isNotEmpty(items)) {
            menuItems.j(items);
            return;
        }

        IllegalStateException exception = new IllegalStateException("Menu items list is empty");
        Timber.tag("BottomSheetMenuVModel").e("unable go retrieve menu items, fallback to default: throwable = [" + exception + "]");

        ConfigManager configManager = ConfigManager.getInstance();
        List<String> menus = configManager.selectedStudent.getStudentMenus();

        menuItems.j(buildMenuItems(menus));
    }

    /**
     * Eleven fixed keys map to ids 1 to 11. Unknown names are skipped, order follows the input,
     * and duplicate names give duplicate entries. For example, ["Absence", "exam", "news"] yields
     * ids 2 and 8.
     */
    public final List<Triplet> buildMenuItems(List<String> menus) {
        List<Triplet> items = new ArrayList<>();

        for (String menu : menus) {
            // toLowerCase uses the default locale, so names are compared after that locale's
            // lowercasing. A null name throws here.
            switch (menu.toLowerCase()) {
                case "child_diary":
                    items.add(
                            new Triplet(1,
                                    R.drawable.menu_child_diary,
                                    R.string.child_diary_tab_title));
                    break;

                case "absence":
                    items.add(
                            new Triplet(2,
                                    R.drawable.menu_absence,
                                    R.string.aluno_title_absence));
                    break;

                case "assessment":
                    items.add(
                            new Triplet(3,
                                    R.drawable.menu_assessment,
                                    R.string.aluno_assessment));
                    break;

                case "ementa":
                    items.add(
                            new Triplet(4,
                                    R.drawable.menu_ementa,
                                    R.string.aluno_title_ementa));
                    break;

                case "homework":
                    items.add(
                            new Triplet(5,
                                    R.drawable.menu_homework,
                                    R.string.aluno_title_homework));
                    break;

                case "documents":
                    items.add(
                            new Triplet(6,
                                    R.drawable.menu_documents,
                                    R.string.aluno_title_documents));
                    break;

                case "billing":
                    items.add(
                            new Triplet(7,
                                    R.drawable.menu_billing,
                                    R.string.aluno_title_billing));
                    break;

                case "exam":
                    items.add(
                            new Triplet(8,
                                    R.drawable.menu_exam,
                                    R.string.aluno_title_exam));
                    break;

                case "accesslog":
                    items.add(
                            new Triplet(9,
                                    R.drawable.menu_access_log,
                                    R.string.aluno_title_access_log));
                    break;

                case "schedule":
                    items.add(
                            new Triplet(10,
                                    R.drawable.menu_schedule,
                                    R.string.aluno_title_schedule));
                    break;

                case "summary":
                    items.add(
                            new Triplet(11,
                                    R.drawable.menu_summary,
                                    R.string.aluno_title_summary));
                    break;

            }
        }

        return items;
    }

}
