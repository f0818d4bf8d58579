/*
 * Builds a thumbnail for a picked document Uri and adds a DocumentPending to the view model's
 * documents list, read with d() and written back with j(). generateThumbnailFor gets the extension
 * from the path UriPathResolver resolves. generateThumbnail then renders page 0 of a PDF with
 * Pdfium to PNG, or decodes, scales and re-encodes an image as JPEG. The result goes into a cache
 * subfolder chosen by getCacheFile and is exposed through FileProvider. The callback must be a
 * DocumentsViewModelListener because its view model is reached by a cast. An empty extension skips
 * rendering, and an unsupported or failed render adds the document with a null thumbnail Uri.
 */
package app.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import absence.justify.form.AbsenceJustifyViewModel;
import absence.justify.form.AbsenceJustifyViewModel.DocumentsViewModelListener;

import k.l.AppUtils;

import lombok.SneakyThrows;

import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.DocumentPending;

import timber.log.Timber;

public class ThumbnailGenerator {

	/**
	 * The three image values share one branch and only record which extension matched.
	 */
	private enum Formats {pdf, image, image_alt, image_alt_2}

	@SneakyThrows
	public final void generateThumbnail(Uri uri, String fileExt, ThumbnailCallback callback) {
		Uri thumbUri = null;
		if(TextUtils.isEmpty(fileExt)) {
			AbsenceJustifyViewModel viewModel = ((DocumentsViewModelListener) callback).viewModel;
			DocumentPending pending = new DocumentPending(uri);
			List<DocumentPending> pendingList;
			// An existing list is appended in place and then passed back to j().
			if(viewModel.documents.d() != null) pendingList = viewModel.documents.d();
			else pendingList = new ArrayList<>();
			pendingList.add(pending);
			viewModel.documents.j(pendingList);
			return;
		}

		Formats format = null;
		// Lower-cased, so "PDF" matches; any other extension leaves format null.
		switch (fileExt.toLowerCase()) {
			case "pdf": format = Formats.pdf; break;
			case "jpg": format = Formats.image; break;
			case "jpeg": format = Formats.image_alt; break;
			case "png": format = Formats.image_alt_2; break;
		}

		// unsupported extensions get no thumbnail
		if(format != null) switch (format) {
			case pdf: {

				PdfiumCore pdfiumCore = new PdfiumCore(App.instance);
				PdfDocument pdfDocument = null;
				try {
					ParcelFileDescriptor fd = App.instance.getContentResolver().openFileDescriptor(uri, "r");
					pdfDocument = pdfiumCore.newDocument(fd, null);
					pdfiumCore.openPage(pdfDocument, 0);

					// Page size in points is used directly as the bitmap size in pixels, so a
					// 612x792 point page gives a 612x792 bitmap.
					int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
					int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);

					// ARGB_8888 - best quality, high memory usage, higher possibility of OutOfMemoryError
					// RGB_565 - little worse quality, twice less memory usage
					Bitmap bitmap = Bitmap.createBitmap(width, height,
							Bitmap.Config.ARGB_8888);
					pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height, false);

					//if you need to render annotations and form fields, you can use
					//the same method above adding 'true' as last param

					File cached = getCacheFile(uri, "tb_pdf");
					FileOutputStream fileOutputStream = null;
					try {
						fileOutputStream = new FileOutputStream(cached);
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
						// Set only after the PNG was written; an exception before this leaves
						// thumbUri null.
						thumbUri = FileProvider.getUriForFile(App.instance, "pt.fenbevio.oceanus.provider", cached);
					} catch (Exception e) { e.printStackTrace(); }
					finally { AppUtils.closeQuietly(fileOutputStream); }
				} catch (Exception ex) {
					// Any failure while opening or rendering closes the document if it was opened
					// and leaves no thumbnail.
					try { if (pdfDocument != null) pdfiumCore.closeDocument(pdfDocument); } catch (Exception e) { }
					break;
				}
				try { pdfiumCore.closeDocument(pdfDocument); } catch (Exception e) { break; }
				break;
			}
			case image:
			case image_alt:
			case image_alt_2: {



				InputStream imageStream = null;
				// A separate subfolder from the PDF case with the same hash scheme, so one Uri
				// path maps to one file per subfolder.
				File cached = getCacheFile(uri, "tb_images");
				int maxSide = 600;

				boolean success = true;
				{
					Context context = App.instance;
					// Treats the Uri's path as a file path; it is only opened when the content
					// resolver gives no stream.
					File fallback = new File(uri.getPath());

					InputStream rt = null;
					try { rt = context.getContentResolver().openInputStream(uri); }
					catch (Exception ex) { ex.printStackTrace(); }

					imageStream = rt;
					if (imageStream == null) {
						InputStream in = null;
						try { in = new FileInputStream(fallback); }
						catch (Exception ex) { ex.printStackTrace(); }
						imageStream = in;
					}

					Bitmap bitmap = null;
					if(imageStream != null) {
						bitmap = BitmapFactory.decodeStream(imageStream);
						int w = bitmap != null ? bitmap.getWidth() : 0;
						int h = bitmap != null ? bitmap.getHeight() : 0;

						// Only width is capped, keeping the aspect ratio with integer division:
						// 1200x900 becomes 600x450, while 400x2000 is left alone.
						if (w > maxSide) {
							int newW = maxSide;
							int newH = h * maxSide / w;
							bitmap = Bitmap.createScaledBitmap(bitmap, newW, newH, true);
						}
					}

					success = bitmap != null;
					if(success) {
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						// JPEG quality 70 keeps the cached thumbnail small.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
						boolean sucess = true;
						try {
							cached.createNewFile();
							FileOutputStream fo = new FileOutputStream(cached);
							fo.write(bytes.toByteArray());
							fo.close();
						} catch (IOException e) {
							e.printStackTrace();
							sucess = false;
						}
						AppUtils.closeQuietly(imageStream);
						success = sucess;
					}
				}

				if(success) thumbUri = FileProvider.getUriForFile(App.instance, "pt.fenbevio.oceanus.provider", cached);

				break;
			}
		}

		Timber.tag("ThumbnailsHelper").d("fromUri() called with: uri = [" + uri + "] thumb = [" + thumbUri + "]");
		// Appends to the documents list the same way as the empty-extension path, now with the
		// thumbnail Uri.
		AbsenceJustifyViewModel viewModel = ((DocumentsViewModelListener) callback).viewModel;
		DocumentPending pending = new DocumentPending(uri, thumbUri);
		List<DocumentPending> pendingList;
		if(viewModel.documents.d() != null) pendingList = viewModel.documents.d();
		else pendingList = new ArrayList<>();
		pendingList.add(pending);
		viewModel.documents.j(pendingList);
	}

	/**
	 * Resolves the Uri to a path only to read its extension; the original Uri is what gets
	 * rendered.
	 */
	public void generateThumbnailFor(Uri uri, ThumbnailCallback callback) {
		String remotePath = new UriPathResolver().resolvePath(uri);
		String ext = AppUtils.getExtension(remotePath);
		generateThumbnail(uri, ext, callback);
	}

	/**
	 * Returns <cacheDir>/<thumbs>/<AppUtils.md5Hex of the Uri's path>, creating the subfolder on first use.
	 */
	public final File getCacheFile(Uri uri, String thumbs) {
		Context context = App.instance;

		String baseDir = context.getCacheDir() + "/" + thumbs;
		String path = uri.getPath();
		String hash = AppUtils.md5Hex(path);
		File cached = new File(baseDir);

		if (!cached.exists())
			cached.mkdirs();

		cached = new File(cached, hash);
		return cached;
	}



	/**
	 * Declares no methods; generateThumbnail casts the callback to DocumentsViewModelListener to
	 * reach its view model.
	 */
	public interface ThumbnailCallback {

	}
}
