/*
 * SeekBar drawn and measured sideways so it works as a vertical bar with its maximum at the top.
 * Measuring, sizing and drawing all swap or rotate the two axes, and touches set progress from the
 * vertical position, re-running the size logic after each change.
 */
package com.normerex.hdonline.saxvideoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class Seekbar_Verticle extends SeekBar {
    public Seekbar_Verticle(Context context) {
        super(context);
    }

    public Seekbar_Verticle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public Seekbar_Verticle(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Rotates the canvas so the bar is drawn bottom to top
    @Override
    public void onDraw(Canvas canvas) {
        canvas.rotate(-90.0f);
        canvas.translate((float) (-getHeight()), 0.0f);
        super.onDraw(canvas);
    }

    // Width and height are swapped for the vertical layout
    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Swapped sizes let the superclass lay out the track along the view's height.
        super.onSizeChanged(height, width, oldHeight, oldWidth);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-sends the current size so the superclass recomputes the drawn position for the new
        // progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
            // The top of the view maps to max: with max 100 and height 400, y = 100 gives 100 - 25
            // = 75; ProgressBar clamps touches outside the view to its range.
            setProgress(getMax() - ((int) ((((float) getMax()) * motionEvent.getY()) / ((float) getHeight()))));
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        // While enabled, every event is consumed, including ones not acted on.
        return true;
    }
}
