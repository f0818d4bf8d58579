package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

/**
 * Stand-in for pdfium-android's PdfDocument (its native library does not load on the JVM): an open
 * document as PdfiumCore reads it, its page count and its page size in points.
 */
public class PdfDocument {
    final ParcelFileDescriptor fileDescriptor;
    final int pageCount;
    final int pageWidthPoint;
    final int pageHeightPoint;

    PdfDocument(ParcelFileDescriptor fileDescriptor, int pageCount, int pageWidthPoint, int pageHeightPoint) {
        this.fileDescriptor = fileDescriptor;
        this.pageCount = pageCount;
        this.pageWidthPoint = pageWidthPoint;
        this.pageHeightPoint = pageHeightPoint;
    }
}
