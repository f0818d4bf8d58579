package app.files;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

import k.l.AppUtils;

import pt.fenbevio.paae.App;

/**
 * Turns document, content and file Uris into filesystem paths where it can; anything else gives
 * null.
 */
public class UriPathResolver {


	/**
	 * Get a file path from a Uri. This will get the the path for Storage Access
	 * Framework Documents, as well as the _data field for the MediaStore and
	 * other file-based ContentProviders.
	 *
	 * @param uri The Uri to query.
	 */
	public final String getPathFromUri(Uri uri) {
		final Context context = App.instance;
		// DocumentProvider
		if (DocumentsContract.isDocumentUri(context, uri)) {
			// ExternalStorageProvider
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				// Ids have the form "volume:relative/path"; only the "primary" volume is mapped,
				// other volumes fall through to null.
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(":");
				final String type = split[0];
				if ("primary".equalsIgnoreCase(type)) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			}
			// DownloadsProvider
			else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				// The path is built from the display name alone, so it always points directly
				// inside the public Download folder.
				String path = queryColumn(context, uri, MediaStore.Files.FileColumns.DISPLAY_NAME, null, null);
				if (null != path) {
					return Environment.getExternalStorageDirectory().toString() + "/Download/" + path;
				}
				final String id = DocumentsContract.getDocumentId(uri);
				// Here the document id is parsed as a numeric row id; a non-numeric id makes
				// Long.parseLong throw NumberFormatException.
				uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
				return queryColumn(context, uri, MediaStore.Files.FileColumns.DATA, null, null);

			}
			// MediaProvider
			else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				// Ids look like "image:42": the prefix picks the MediaStore table and the number
				// is matched against _id. An unlisted prefix leaves uri null.
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(":");
				final String type = split[0];

				uri = null;
				if ("image".equals(type)) {
					uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				return uri == null ? null : queryColumn(context, uri, MediaStore.Files.FileColumns.DATA, "_id=?", new String[]{split[1]});

			}
		}
		// MediaStore (and general)
		else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// Return the remote address
			if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
				// For this authority the last path segment is returned as is, not a local file
				// path.
				return uri.getLastPathSegment();
			}

			// Only the last segment is kept, so any middle segments of this provider's Uri are
			// ignored when mapping into the external Pictures dir.
			if("pt.fenbevio.oceanus.provider".equals(uri.getAuthority())) {
				File pictures = App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
				String filename = uri.getLastPathSegment();
				File file = new File(pictures, filename);
				return file.getPath();
			}

			String path = queryColumn(context, uri, MediaStore.Files.FileColumns.DATA, null, null);
			if(path == null) {
				path = uri.getPath();
			}
			return path;
		}
		// File
		else if ("file".equalsIgnoreCase(uri.getScheme())) {
			// A file: Uri already carries the path.
			return uri.getPath();
		}

		return null;
	}

	/**
	 * Get a file path from a Uri.
	 */
	public String resolvePath(Uri uri) {
		return getPathFromUri(uri);
	}

	/**
	 * Query the {@link Context}'s {@link android.content.ContentResolver} and return the value for
	 * the given Uri and column for the given selection.
	 */
	public final String queryColumn(Context context, Uri uri, String column, String selection, String[] selectionArgs) {
		final String[] projection = {column};
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection, selection,
				selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} catch (IllegalArgumentException ignored) {
			// ignore error
		} finally {
			AppUtils.closeQuietly(cursor);
		}
		return null;
	}
}
