package com.github.abdularis.civ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for abdularis CircularImageView's CircleImageView (not served here): a round image view,
 * here a plain ImageView that does not crop.
 */
public class CircleImageView extends ImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
