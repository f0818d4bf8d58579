package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for barteksc android-pdf-viewer 3.x's PDFView (not served here): the app only names the
 * type in a binding; an empty RelativeLayout.
 */
public class PDFView extends RelativeLayout {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
