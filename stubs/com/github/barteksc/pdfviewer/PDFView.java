package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;

/**
 * Stand-in for barteksc android-pdf-viewer 3.x's PDFView (not served here): an empty RelativeLayout;
 * fromFile(file).load() keeps the file and draws no page.
 */
public class PDFView extends RelativeLayout {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    File file;

    /** The real API's entry to show a PDF file: configure, then load(). */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;

        Configurator(File file) {
            this.file = file;
        }

        /** Keeps the file as the document shown; the stand-in draws no page. */
        public void load() {
            PDFView.this.file = file;
        }
    }
}
