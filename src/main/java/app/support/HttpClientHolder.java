package app.support;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient that file downloads share.
 */
public class HttpClientHolder {

    public static volatile HttpClientHolder instance;

    public static final Object lock = new Object();

    public final OkHttpClient httpClient = new OkHttpClient();

    public static HttpClientHolder get() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
