package app.ui;

import e.i.a.b.a0;
import e.i.a.b.c1.b;
import e.i.a.b.e1.k_2;
import e.i.a.b.k1.c_2;
import e.i.a.b.m1.h0.d_2;
import e.i.a.b.m1.x;
import e.i.a.b.n1.d0;
import e.i.a.b.w0;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.UUID;

import pt.fenbevio.paae.App;

/**
 * Process-wide media cache and data source factory. getInstance creates it lazily and release
 * clears it.
 */
public class MediaCache {

    public static final String viewAction = App.instance.getPackageName() + ".video.action.VIEW";

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile MediaCache instance;

    public static final Object lock = new Object();

    /**
     * Shared cookie store. It keeps cookies only from the server that set them, and the
     * constructor installs it as the process default.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public w0 player;
    public e.i.a.b.e1.t downloadManager;
    public e.i.a.b.i1.t trackSelector;
    public c_2 database;
    public String userAgent;
    public File cacheDir;
    public b loadControl;
    public e.i.a.b.m1.h0.b downloadCache;
    public e.i.a.b.m1.l_2.a dataSourceFactory;

    public MediaCache() {

        userAgent = d0.M(App.instance, "PAAE/android");

        e.i.a.b.m1.u mainUpstreamFactory =
                new e.i.a.b.m1.u(
                        userAgent,
                        null,
                        8000,
                        8000,
                        true);
        e.i.a.b.m1.s mainHttpDataSourceFactory =
                new e.i.a.b.m1.s(
                        App.instance,
                        mainUpstreamFactory);
        e.i.a.b.m1.h0.b cache = getDownloadCache();
        x allocator = new x();
        dataSourceFactory = new d_2(cache, mainHttpDataSourceFactory, allocator, null, 2, null);

        // The identity check avoids resetting the default when a new MediaCache is built after
        // release.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
    }

    public final k_2<e.i.a.b.e1.s> buildRequest(UUID uuid, String url, String[] keyRequestProperties, boolean multiSession) {

        e.i.a.b.m1.u mainHttpDataSourceFactory = new e.i.a.b.m1.u(
                userAgent,
                null,
                8000,
                8000,
                true);

        e.i.a.b.e1.u delegateFactory = new e.i.a.b.e1.u(url, mainHttpDataSourceFactory);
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
                synchronized (delegateFactory.d) {
                    delegateFactory.d.put(key, value);
                }
            }
        }

        // Only one downloadManager is kept. The previous one goes through a() and is dropped
        // before one is built for this uuid.
        if (downloadManager != null) {
            downloadManager.a();
            downloadManager = null;
        }
        downloadManager = e.i.a.b.e1.t.o(uuid);


        return new k_2<>(uuid, downloadManager,
                delegateFactory,
                null, multiSession);
    }

    public void release() {

        if (downloadManager != null) {

            downloadManager.a();
        }

        if (downloadCache != null) {

            // Releases the cache: stores its index and unlocks its folder
            e.i.a.b.m1.h0.s simpleCache = (e.i.a.b.m1.h0.s) downloadCache;
            synchronized (simpleCache) {
                // This flag is set to true in finally, so the block runs at most once per cache,
                // even if storing fails.
                if (!simpleCache.i) {
                    simpleCache.e_3.clear();
                    simpleCache.i();
                    try {
                        simpleCache.c.g();
                    } catch (IOException ex) {
                        // A failed store is logged, not rethrown; the finally block still runs.
                        e.i.a.b.n1.n_2.b("SimpleCache", "Storing index file failed", ex);
                    } finally {
                        e.i.a.b.m1.h0.s.l(simpleCache.a_5);
                        simpleCache.i = true;
                    }
                }
            }
        }

        // With instance cleared, the next getInstance builds a new MediaCache.
        instance = null;
    }

    public static MediaCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new MediaCache();
            }
        }
        return instance;
    }

    public static class NoOpListener implements e.i.a.b.n1.k_2<a0> {}

    /**
     * synchronized so that concurrent callers share one cache, built once under the "downloads"
     * folder of the root dir.
     */
    private synchronized e.i.a.b.m1.h0.b getDownloadCache() {

        if (downloadCache == null) {
            File downloadContentDirectory = new File(getCacheRootDir(), "downloads");
            if (loadControl == null) {
                loadControl = new e.i.a.b.c1.c_2(App.instance);
            }
            downloadCache = new e.i.a.b.m1.h0.s(downloadContentDirectory, new e.i.a.b.m1.h0.q_2(), loadControl);
        }
        return downloadCache;
    }

    private File getCacheRootDir() {

        if (cacheDir == null) {

            cacheDir = App.instance.getExternalFilesDir(null);

            // getExternalFilesDir returns null when external storage is unavailable, so internal
            // files are used instead.
            if (cacheDir == null) {

                cacheDir = App.instance.getFilesDir();
            }
        }

        return cacheDir;
    }

}
