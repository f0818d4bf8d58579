/*
 * Batches media downloads through the system DownloadManager into a subfolder of the public
 * Pictures directory, and tracks them until all have finished. enqueueDownloads notifies listeners
 * and registers downloadReceiver for ACTION_DOWNLOAD_COMPLETE. It then enqueues one request per
 * item that yields a file name and records each id in pendingDownloads. The receiver removes each
 * finished id. When the map empties, it calls onDownloadComplete or onDownloadFailed according to
 * the status of the last download to finish, then unregisters itself. getInstance returns one
 * lazily created instance, so the map and listener set are shared by every caller.
 */
package app.files;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import k.l.AppUtils;

import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.MediaItem;

import timber.log.Timber;

public class MediaFilesDownloader {
	/**
	 * Volatile so the double-checked read in getInstance sees a fully constructed instance.
	 */
	public static volatile MediaFilesDownloader instance;
	public static final Object instanceLock = new Object();
	/**
	 * Maps each DownloadManager id to the absolute path of its expected output file; an empty map
	 * means the batch has ended.
	 */
	public ConcurrentHashMap<Long, String> pendingDownloads = new ConcurrentHashMap<>();
	/**
	 * Each listener hears the start of a batch and its end.
	 */
	public Set<DownloadListener> listeners = new HashSet<>();

	public void enqueueDownloads(List<MediaItem> files) {
		IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

		for(DownloadListener listener: listeners) {
			listener.onDownloadStarted();
		}

		// Registered before the first enqueue, so a completion broadcast for a fast download still
		// reaches the receiver.
		App.instance.registerReceiver(downloadReceiver, filter);

		for(MediaItem miFile: files) {
			String remoteUrl = miFile.getMediaUrl();
			String mime = miFile.getMediaType();
			String name = null;
			String url = miFile.getMediaUrl();
			if(!TextUtils.isEmpty(url)) {
				// The name is the last URL segment; when AppUtils.getExtension gives nothing, "video" adds ".mp4"
				// and "image" adds ".png", e.g. ".../clip" of type video becomes "clip.mp4".
				String[] tokens = url.split("/");
				if (tokens.length > 0) {
					name = tokens[tokens.length - 1];
					String ext = AppUtils.getExtension(name);
					if (TextUtils.isEmpty(ext)) {
						if ("video".equals(miFile.getMediaType())) {
							name += ".mp4";
						} else if ("image".equals(miFile.getMediaType())) {
							name += ".png";
						}
					}
				}
			}
			// Items with an empty URL or no derivable name are skipped without a request.
			if(TextUtils.isEmpty(name)) continue;

			String targetFolderName = "PAAE";
			// The absolute folder is only used to create the directory and build the recorded
			// path. The relative targetDirectory given to setDestinationInExternalPublicDir points
			// at the same file, e.g. Pictures/<folder>/clip.mp4.
			File targetFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + targetFolderName);
			String targetDirectory = File.separator + targetFolderName + File.separator + name;

			if (!targetFolder.exists()){
				targetFolder.mkdirs();
				Timber.tag("MediaFilesDownloader").d("dir created for first time");
			}

			DownloadManager downloadManager = (DownloadManager) App.instance.getSystemService(Context.DOWNLOAD_SERVICE);
			Uri uri = Uri.parse(remoteUrl);
			DownloadManager.Request request = new DownloadManager.Request(uri);

			//Setting title of request
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
				.setAllowedOverRoaming(true)
				.setTitle(name)
				.setMimeType(mime)
				.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
				.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, targetDirectory);

			// The returned id is what the completion broadcast carries in EXTRA_DOWNLOAD_ID.
			long downloadID = downloadManager.enqueue(request);

			File outputFile = new File(targetFolder, name);
			pendingDownloads.put(downloadID, outputFile.getAbsolutePath());


		}
		// If no item produced a request, the batch ends at once: listeners get onDownloadComplete
		// and the receiver is unregistered.
		if(pendingDownloads.isEmpty()) {
			for(DownloadListener listener: listeners) {
				listener.onDownloadComplete();
			}
			App.instance.unregisterReceiver(downloadReceiver);
		}
	}


	/**
	 * Runs for each completion broadcast while registered and matches it to a pending download by
	 * id.
	 */
	public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			Timber.tag("MediaFilesDownloader").d("onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
			/**
			 * Querying the downloadmanager of completed download
			 */
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(downloadId);
			DownloadManager downloadManager = (DownloadManager)App.instance.getSystemService(Context.DOWNLOAD_SERVICE);
			if(downloadManager == null)return;

			Cursor cursor = downloadManager.query(query);

			// Only acts when the query finds a row. The id is removed before the status is read,
			// so failed downloads also count toward the end of the batch.
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
				pendingDownloads.remove(downloadId);
				if(DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)){
					String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
					// The outcome follows the last download to finish. With three downloads, if
					// two succeed and the last fails, listeners get onDownloadFailed; if the first
					// fails and the last two succeed, they get onDownloadComplete.
					if(pendingDownloads.isEmpty()) {
						for(DownloadListener listener: listeners) {
							listener.onDownloadComplete();
						}
						App.instance.unregisterReceiver(downloadReceiver);
					}
					Timber.tag("MediaFilesDownloader").d("File has been downloaded successfully: %s", uriString);
				}else if(DownloadManager.STATUS_FAILED == cursor.getInt(columnIndex)){
					int reasonCode = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));

					// Reason codes are only logged; codes not listed produce no log line.
					switch(reasonCode){

						case DownloadManager.ERROR_CANNOT_RESUME:
							Timber.tag("MediaFilesDownloader").d("ERROR_CANNOT_RESUME");
							break;
						case DownloadManager.ERROR_DEVICE_NOT_FOUND:
							Timber.tag("MediaFilesDownloader").d("ERROR_DEVICE_NOT_FOUND");
							break;
						case DownloadManager.ERROR_INSUFFICIENT_SPACE:
							Timber.tag("MediaFilesDownloader").d("Download Failed due to insufficient space in internal storage");
							break;
						case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
							Timber.tag("MediaFilesDownloader").d("ERROR_TOO_MANY_REDIRECTS");
							break;
						case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
							Timber.tag("MediaFilesDownloader").d("Download Failed. Http Code Error Found.");
							break;
						case DownloadManager.ERROR_UNKNOWN:
							Timber.tag("MediaFilesDownloader").d("Download Failed.");
							break;
						case 1001:
							Timber.tag("MediaFilesDownloader").d("Download Failed.File is corrupt.");
							break;
						case 1004:
							Timber.tag("MediaFilesDownloader").d("Download Failed.Http Error Found.");
							break;

					}

					if(pendingDownloads.isEmpty()) {
						for(DownloadListener listener: listeners) {
							listener.onDownloadFailed();
						}
						App.instance.unregisterReceiver(downloadReceiver);
					}

				}

			}
			cursor.close();

		}
	};

	/**
	 * Double-checked locking: the lock is taken only while no instance exists yet.
	 */
	public static MediaFilesDownloader getInstance() {
		if(instance == null) {
			synchronized (instanceLock) {
				if(instance == null) {
					instance = new MediaFilesDownloader();
				}
			}
		}
		return instance;
	}

	/**
	 * onDownloadStarted fires at each enqueueDownloads call, then one of the other two fires when
	 * the pending map empties.
	 */
	public interface DownloadListener {
		void onDownloadStarted();
		void onDownloadComplete();
		void onDownloadFailed();
	}

}
