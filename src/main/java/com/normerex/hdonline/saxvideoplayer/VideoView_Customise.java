/*
 * VideoView whose size comes only from its width and height fields, never from the layout's
 * measure specs.
 */
package com.normerex.hdonline.saxvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VideoView_Customise extends VideoView {

    /**
     * Used as 800 x 300 until setVideoSize is called.
     */
    public int height = 300;
    public int width = 800;

    public VideoView_Customise(Context context) {
        super(context);
    }

    public VideoView_Customise(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Stores the size, fixes the surface buffer to it, then requests a new layout so onMeasure
     * applies it, and redraws.
     */
    public void setVideoSize(int width, int height) {
        this.height = height;
        this.width = width;
        getHolder().setFixedSize(width, height);
        requestLayout();
        invalidate();
    }

    // Always measures to the size last set through setVideoSize
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(this.width, this.height);
    }
}
