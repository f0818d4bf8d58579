/*
 * Derives a MIME type from a MediaItem's type string and uses it to build an ACTION_VIEW intent
 * for a file Uri. Two PackageManager checks tell whether any activity can take such an intent.
 * getSuggestedApps lists store apps to offer for a MIME type, with cases that mirror the values
 * getMimeType can return. The media type is the only item field read.
 */
package app.files;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.MediaItem;
import pt.fenbevio.paae.data.model.PlayStoreApp;

public class MediaOpener {

	public final MediaItem mediaItem; //being a MediaItem, we can use type to infer intents

	/**
	 * MATCH_DEFAULT_ONLY counts only activities that accept the default category, which is what an
	 * implicit startActivity needs.
	 */
	public boolean hasResolvingActivity(Intent intent) {
		PackageManager pacManager = App.instance.getPackageManager();
		return pacManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
	}

	/**
	 * MATCH_ALL drops the default-category restriction, so this can be true where
	 * hasResolvingActivity is false.
	 */
	public boolean hasMatchingActivities(Intent intent) {
		PackageManager pacManager = App.instance.getPackageManager();
		return pacManager.queryIntentActivities(intent, PackageManager.MATCH_ALL).size() > 0;
	}

	public MediaOpener(MediaItem mediaItem) {
		this.mediaItem = mediaItem;

	}

	/**
	 * Returns null when the type is empty or the Uri is null. The read-permission flag lets the
	 * receiving app open a content Uri, and NEW_TASK lets the intent start from a non-activity
	 * context.
	 */
	public Intent buildViewIntent(Uri fileUri) {
		if(!TextUtils.isEmpty(mediaItem.getMediaType()) && (fileUri != null)) {
			String mimeType = getMimeType();

			Intent viewIntent = new Intent();
			viewIntent.setAction(Intent.ACTION_VIEW);
			viewIntent.setDataAndType(fileUri, mimeType);
			viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			return viewIntent;
		}
		return null;
	}

	public String getMimeType() {
		if(mediaItem == null) return null;

		String mediaType = mediaItem.getMediaType();
		if(TextUtils.isEmpty(mediaType)) return null;

		String mime = null;
		switch(mediaType.toLowerCase()) {
			case "image":
			case "jpg":
			case "jpeg":
			case "png":
			case "gif":
				mime = "image/*";
				break;
			case "mp4":
			case "mov":
			case "video":
				mime = "video/*";
				break;
			case "txt":
				mime = "text/plain";
				break;
			case "zip":
				mime = "application/zip";
				break;
			case "rar":
				mime = "application/x-rar-compressed";
				break;
			case "7z":
				mime = "application/x-7z-compressed";
				break;
			case "ppt":
			case "pptx":
			case "pptm":
			case "potx":
			case "potm":
				mime = "application/vnd.ms-powerpoint";
				break;
			case "xls":
			case "xlsx":
				mime = "application/vnd.ms-excel";
				break;
			case "doc":
			case "docx":
				mime = "application/msword";
				break;
			case "pdf":
				mime = "application/pdf";
				break;
		}
		return mime;
	}

	public List<PlayStoreApp> getSuggestedApps(String mimeType) {
		List<PlayStoreApp> list = new ArrayList<>();
		if(TextUtils.isEmpty(mimeType)) return null;

		switch (mimeType.toLowerCase()) {
			case "image/*":
				break;
			case "video/*":
				list.add(PlayStoreApp.vlc());
				list.add(PlayStoreApp.mxPlayer());
				break;
			case "text/plain":
				list.add(PlayStoreApp.quickEditText());
				list.add(PlayStoreApp.turboEditor());
				break;
			case "application/zip":
			case "application/x-7z-compressed":
			case "application/x-rar-compressed":
				list.add(PlayStoreApp.rar());
				list.add(PlayStoreApp.winZip());
				list.add(PlayStoreApp.b1Archiver());
				break;
			case "application/vnd.ms-powerpoint":
				list.add(PlayStoreApp.msOfficeOffice());
				list.add(PlayStoreApp.polarisOffice());
				list.add(PlayStoreApp.officeSuite());
				list.add(PlayStoreApp.googleSlides());
				break;
			case "application/vnd.ms-excel":
				list.add(PlayStoreApp.msOfficeOffice());
				list.add(PlayStoreApp.polarisOffice());
				list.add(PlayStoreApp.officeSuite());
				list.add(PlayStoreApp.googleSheets());
				break;
			case "application/msword":
				list.add(PlayStoreApp.msOfficeOffice());
				list.add(PlayStoreApp.polarisOffice());
				list.add(PlayStoreApp.officeSuite());
				list.add(PlayStoreApp.googleDocs());
				break;
			case "application/pdf":
				list.add(PlayStoreApp.googlePdfViewer());
				list.add(PlayStoreApp.adobePdfViewer());
				break;
		}
		return list;
	}


}
