package com.chahinem.pageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for chahinem PageIndicator 1.x (not served here): the dots under a paged RecyclerView.
 * It keeps the RecyclerView it is attached to and draws no dots.
 */
public class PageIndicator extends View {
    private RecyclerView recyclerView;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
