package common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.DateUtil;
import k.l.AppUtils;

/**
 * The app's general static helpers (one class for the names BundleUtils, app.util.BundleUtils,
 * core.util.BundleUtils and helper.util.Utils): Bundle builders and reads with a default on a
 * possibly-null Bundle, text helpers, the connectivity check, intents, image URLs and the
 * bottom-navigation badges.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    public static Bundle bundleOf(String key, int value) {
        return AppUtils.bundleOf(key, value);
    }

    public static Bundle bundleOf(String key, String value) {
        return AppUtils.bundleOf(key, value);
    }

    public static Bundle createBundleWithInt(String key, int value) {
        return AppUtils.bundleOf(key, value);
    }

    public static Bundle createBundleWithString(String key, String value) {
        return AppUtils.bundleOf(key, value);
    }

    public static String getString(Bundle bundle, String key, String defaultValue) {
        return AppUtils.getString(bundle, key, defaultValue);
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        return AppUtils.getInt(bundle, key, defaultValue);
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        return AppUtils.getBoolean(bundle, key, defaultValue);
    }

    /** The stored list, or defaultValue when the Bundle or the key is missing. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getParcelableList(Bundle bundle, String key, List<T> defaultValue) {
        List<? extends Parcelable> list = bundle != null ? bundle.getParcelableArrayList(key) : null;
        return list != null ? (List<T>) list : defaultValue;
    }

    public static <T> List<T> getParcelableArrayList(Bundle bundle, String key, ArrayList<T> defaultValue) {
        return getParcelableList(bundle, key, defaultValue);
    }

    /** The stored list, or a new empty one. */
    public static ArrayList<String> getStringList(Bundle bundle, String key) {
        ArrayList<String> list = bundle != null ? bundle.getStringArrayList(key) : null;
        return list != null ? list : new ArrayList<>();
    }

    public static ArrayList<String> getStringArrayList(Bundle bundle, String key) {
        return getStringList(bundle, key);
    }

    public static Spanned toSpanned(String html) {
        return AppUtils.fromHtml(html);
    }

    public static Spanned fromHtml(String html) {
        return AppUtils.fromHtml(html);
    }

    /** The value put into the string resource; an empty value hides the view. */
    public static void setTextOrHide(TextView view, String value, int stringRes) {
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(value)) {
            view.setText(view.getContext().getString(stringRes, value));
        }
    }

    public static void setFormattedText(TextView view, int stringRes, Object... args) {
        AppUtils.setTextFormatted(view, stringRes, args);
    }

    /** A server date shown as dd/MM/yyyy in the string resource; no date hides the view. */
    public static void setDateText(TextView view, String date, int stringRes) {
        String shown = TextUtils.isEmpty(date) ? null
                : new SimpleDateFormat("dd/MM/yyyy", DateUtil.LOCALE_PT).format(new Date(DateUtil.parseDate(date)));
        setTextOrHide(view, shown, stringRes);
    }

    public static boolean isOffline() {
        return AppUtils.isOffline();
    }

    public static boolean isOnline() {
        return !AppUtils.isOffline();
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        return context != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isNotEmpty(List<?> list) {
        return AppUtils.isNotEmpty(list);
    }

    /** A user's photo as a URL to load; none (or a placeholder name) gives null. */
    public static String toImageUrl(String photo) {
        return photo != null && photo.startsWith("http") ? photo : null;
    }

    public static void addMenuItem(Menu menu, int itemId, int titleRes, int iconRes) {
        menu.add(Menu.NONE, itemId, Menu.NONE, titleRes).setIcon(iconRes);
    }

    /** The count on the item's badge; zero (or an item not shown) has none. */
    public static void updateBadge(BottomNavigationView view, int itemId, int count) {
        if (view.getMenu().findItem(itemId) == null) {
            return;
        }
        if (count > 0) {
            BadgeDrawable badge = view.getOrCreateBadge(itemId);
            badge.setNumber(count);
            badge.setVisible(true);
        } else {
            view.removeBadge(itemId);
        }
    }
}
