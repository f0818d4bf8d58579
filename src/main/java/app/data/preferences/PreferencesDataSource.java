/*
 * Stores single string values in the app's private preferences file, reached through a lazily
 * created singleton. Each setter opens an editor, writes one key and calls apply, so the in-memory
 * value changes at once while the disk write happens in the background.
 */
package app.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import pt.fenbevio.paae.App;
import timber.log.Timber;

public class PreferencesDataSource {

    public static final Object LOCK = new Object();
    public static volatile PreferencesDataSource INSTANCE;

    public final SharedPreferences getPreferences() {
        // The file is looked up on every call, so App.application must already be set.
        return App.application.getSharedPreferences("paae_prefs", Context.MODE_PRIVATE);
    }


    /* -- Setters -- */
    public void saveHashKey(String value) {
        Timber.tag("PreferencesDataSource").d("saveHashKey() called");
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("hash", value);
        editor.apply();
    }

    public void saveUsername(String value) {
        // Unlike the other setters, this log line includes the value being written.
        Timber.tag("PreferencesDataSource").d("saveUsername() called with: value = [" + value + "]");
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("username", value);
        editor.apply();
    }

    public void saveFirebaseTokenId(String value) {
        Timber.tag("PreferencesDataSource").d("saveFirebaseTokenId() called");
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("firebase_token_id", value);
        editor.apply();
    }

    /**
     * The names that AuthManager calls.
     */
    public void saveHashKey2(String value) {
        saveHashKey(value);
    }

    /**
     * Delegates unchanged to saveFirebaseTokenId, so it writes the same key.
     */
    public void saveFirebaseTokenId2(String value) {
        saveFirebaseTokenId(value);
    }

    /**
     * Double-checked locking on LOCK; because INSTANCE is volatile, other threads see the finished
     * object.
     */
    public static PreferencesDataSource getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new PreferencesDataSource();
                }
            }
        }
        return INSTANCE;
    }

}
