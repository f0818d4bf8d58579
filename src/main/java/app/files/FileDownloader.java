/*
 * Downloads a URL into a local file with a shared OkHttp client, blocking the calling thread, and
 * reports the result through an RxJava SingleEmitter. downloadToFile does the HTTP call and the
 * streaming write. downloadToDownloads and downloadToCache first pick a destination and then call
 * it: the first emits a FileProvider content Uri and the second emits the File itself. Only blank
 * input reaches the emitter's onError; errors thrown by downloadToFile propagate out of both
 * wrappers as exceptions.
 */
package app.files;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import io.reactivex.SingleEmitter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import k.l.AppUtils;

import lombok.SneakyThrows;

import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import app.support.HttpClientHolder;

import pt.fenbevio.paae.App;

public class FileDownloader {

	/**
	 * SneakyThrows lets an IOException escape even though only FileNotFoundException is declared,
	 * and execute() runs the request synchronously.
	 */
	@SneakyThrows
	public final void downloadToFile(String url, File dest) throws FileNotFoundException {
		HttpClientHolder http = HttpClientHolder.get();
		Request request = new Request.Builder().url(url).build();
		Response response;
		BufferedSink out = null;
		try {
			response = http.getHttpClient().newCall(request).execute();
			try {
				// A non-2xx response writes nothing and throws, so dest is left as it was.
				if(response.isSuccessful()) {
					// Opened with append set to false, so an existing file is truncated and
					// replaced.
					out = Okio.buffer(Okio.sink(new FileOutputStream(dest, false)));
					try {
						out.writeAll(response.body().source());
					} finally {
						out.close();
					}
				} else {
					throw new IOException("HTTP " + response.code() + " for " + url);
				}
			} finally {
				response.close();
			}
		} catch (IOException e) {
			// Logs the error, then rethrows it unchanged to the caller.
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Both remoteUrl and filename must be non-empty; otherwise the emitter gets an
	 * IllegalArgumentException and nothing is downloaded.
	 */
	public void downloadToDownloads(String remoteUrl, String filename, SingleEmitter callback) throws FileNotFoundException {
		if (!TextUtils.isEmpty(remoteUrl) && !TextUtils.isEmpty(filename)) {
			File downloadsDir = App.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
			// getExternalFilesDir returns null when external storage is unavailable, so the app
			// cache directory is used instead.
			if (downloadsDir == null) downloadsDir = App.instance.getCacheDir();

			if (!downloadsDir.exists()) {
				downloadsDir.mkdirs();
			}

			File dest = new File(downloadsDir, filename);
			downloadToFile(remoteUrl, dest);
			// FileProvider only builds this Uri if the provider's configured paths cover the
			// chosen directory.
			Uri resultUri = FileProvider.getUriForFile(App.instance, "pt.fenbevio.oceanus.provider", dest );
			callback.onSuccess(resultUri);
		} else {
			callback.onError(new IllegalArgumentException());
		}

	}

	public void downloadToCache(String remoteUrl, SingleEmitter callback) throws FileNotFoundException {

		if(TextUtils.isEmpty(remoteUrl)) {
			callback.onError(new IllegalArgumentException());
			return;
		}

		// Naming the file by the MD5 hex of the URL maps the same URL to the same file, so a
		// repeat download overwrites it.
		String name = AppUtils.md5Hex(remoteUrl);
		File cacheDir = App.instance.getCacheDir();
		File cached = new File(cacheDir, name);

		downloadToFile(remoteUrl, cached);
		callback.onSuccess(cached);
	}
}
