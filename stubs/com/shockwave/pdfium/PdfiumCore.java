package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for pdfium-android's PdfiumCore (its native library does not load on the JVM). It reads
 * no page content: the page count is the number of "/Type /Page" objects in the file, every page
 * has the size of the first /MediaBox (US Letter, 612 x 792 points, without one), and a rendered
 * page is blank white.
 */
public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

    public PdfiumCore(Context context) {
    }

    /** Throws IOException when the file is no PDF or has no page; password is not used. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // Not closed here: closeDocument closes the descriptor.
        InputStream in = new FileInputStream(fd.getFileDescriptor());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        int pageCount = 0;
        for (Matcher page = PAGE.matcher(text); page.find(); ) {
            pageCount++;
        }
        if (!text.startsWith("%PDF") || pageCount == 0) {
            throw new IOException("not a PDF document with pages");
        }
        Matcher box = MEDIA_BOX.matcher(text);
        if (!box.find()) {
            return new PdfDocument(fd, pageCount, 612, 792);
        }
        int width = (int) (Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1)));
        int height = (int) (Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2)));
        return new PdfDocument(fd, pageCount, width, height);
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= doc.pageCount) {
            throw new IllegalArgumentException("no page " + pageIndex);
        }
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        return doc.pageWidthPoint;
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        return doc.pageHeightPoint;
    }

    /** Paints the bitmap white. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.fileDescriptor.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
