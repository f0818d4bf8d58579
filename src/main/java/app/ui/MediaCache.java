/*
 * Keeps one process-wide media helper that reads media through an on-disk cache backed by HTTP,
 * installs a shared cookie manager, and builds DRM session managers that fetch licenses over HTTP.
 * getInstance creates it lazily; the constructor builds the HTTP stack and then opens the cache in
 * a downloads folder under the directory from getCacheRootDir. release frees the DRM object and
 * the cache and clears the singleton, so the next getInstance builds a fresh helper.
 */
package app.ui;

import android.util.Pair;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.UUID;

import pt.fenbevio.paae.App;

public class MediaCache {

    /**
     * This is built from App.instance at class load, so App.instance must be set before this class
     * is first touched.
     */
    public static final String viewAction = App.instance.getPackageName() + ".video.action.VIEW";

    public static volatile MediaCache instance;

    public static final Object lock = new Object();

    public static final CookieManager cookieManager = new CookieManager();

    static {
        // Cookies are accepted only when they come from the server the request was sent to.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public SimpleExoPlayer player;
    public FrameworkMediaDrm downloadManager;
    public DownloadManager trackSelector;
    public String userAgent;
    public File cacheDir;
    public DatabaseProvider loadControl;
    public Cache downloadCache;
    public DataSource.Factory dataSourceFactory;

    public MediaCache() {

        userAgent = Util.getUserAgent(App.instance, "PAAE/android");

        // Arguments are the user agent, no transfer listener, 8000 ms connect and read timeouts,
        // and permission for redirects between HTTP and HTTPS.
        DefaultHttpDataSourceFactory mainUpstreamFactory =
                new DefaultHttpDataSourceFactory(
                        userAgent,
                        null,
                        8000,
                        8000,
                        true);
        DefaultDataSourceFactory mainHttpDataSourceFactory =
                new DefaultDataSourceFactory(
                        App.instance,
                        mainUpstreamFactory);
        Cache cache = getDownloadCache();
        FileDataSource.Factory allocator = new FileDataSource.Factory();
        // Cached data is read from files through FileDataSource and anything else is fetched
        // through the HTTP factory; with no write sink passed, reads through this factory do not
        // add to the cache.
        dataSourceFactory = new CacheDataSourceFactory(cache, mainHttpDataSourceFactory, allocator, null, 2, null);

        // The cookie manager is installed as the JVM-wide default only when it is not already the
        // default.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
    }

    public final DefaultDrmSessionManager buildRequest(UUID uuid, String url, String[] keyRequestProperties, boolean multiSession) throws UnsupportedDrmException {

        DefaultHttpDataSourceFactory mainHttpDataSourceFactory = new DefaultHttpDataSourceFactory(
                userAgent,
                null,
                8000,
                8000,
                true);

        HttpMediaDrmCallback delegateFactory = new HttpMediaDrmCallback(url, mainHttpDataSourceFactory);
        // Pairs are read two at a time and a trailing odd element is ignored, so [a, 1, b] sets
        // only a=1; a null key or value throws NullPointerException.
        if (keyRequestProperties != null) {
            // Properties come as name/value pairs
            for (int i = 0; i < keyRequestProperties.length - 1; i += 2) {
                String key = keyRequestProperties[i];
                String value = keyRequestProperties[i + 1];
                if (key == null) {
                    throw new NullPointerException();
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                delegateFactory.setKeyRequestProperty(key, value);
            }
        }

        // Only one FrameworkMediaDrm is kept per helper. The previous one is released before a new
        // one is made for uuid, and newInstance throws UnsupportedDrmException if the scheme is
        // unsupported.
        if (downloadManager != null) {
            downloadManager.release();
            downloadManager = null;
        }
        downloadManager = FrameworkMediaDrm.newInstance(uuid);


        return new DefaultDrmSessionManager(uuid, downloadManager,
                delegateFactory,
                null, multiSession);
    }

    public void release() {

        if (downloadManager != null) {

            downloadManager.release();
        }

        if (downloadCache != null) {

            // Releases the cache: stores its index and unlocks its folder
            downloadCache.release();
        }

        instance = null;
    }

    /**
     * This uses double-checked locking: the volatile field lets the unlocked check see a fully
     * built instance, and the second check under the lock keeps concurrent first calls from
     * building two.
     */
    public static MediaCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new MediaCache();
            }
        }
        return instance;
    }

    public static class NoOpListener implements ErrorMessageProvider<ExoPlaybackException> {
        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException error) {
            return Pair.create(0, error.getMessage());
        }
    }

    private synchronized Cache getDownloadCache() {

        if (downloadCache == null) {
            File downloadContentDirectory = new File(getCacheRootDir(), "downloads");
            if (loadControl == null) {
                loadControl = new ExoDatabaseProvider(App.instance);
            }
            // Nothing is evicted automatically, so cached data stays until it is removed; the
            // database provider that holds the cache index is created only once.
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(), loadControl);
        }
        return downloadCache;
    }

    private File getCacheRootDir() {

        if (cacheDir == null) {

            // App-specific external storage is preferred, with internal storage as the fallback
            // when external storage is unavailable; the chosen folder is remembered for later
            // calls.
            cacheDir = App.instance.getExternalFilesDir(null);

            if (cacheDir == null) {

                cacheDir = App.instance.getFilesDir();
            }
        }

        return cacheDir;
    }

}
