/*
 * Feeds each touch to a GestureDetector whose inner listener maps gestures onto the
 * VideoGestureListener. Single taps call onTap, and mostly horizontal drags seek forward or
 * backward. Mostly vertical drags change brightness on the left half of the screen and volume on
 * the right half. The screen width is read once in the constructor, which casts the context to
 * Activity, so the halves are fixed at that width.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches into seek, brightness, volume and tap calls on the given VideoGestureListener.
 */
public class GestureTouchListener implements View.OnTouchListener {

    /**
     * Reports every event to GestureEventListener below.
     */
    public final GestureDetector detector;
    public VideoGestureListener listener;
    /**
     * Display width in pixels at construction, used to split left and right drags.
     */
    public int screenWidth;

    public GestureTouchListener(Context context, VideoGestureListener listener) {
        this.listener = listener;
        detector = new GestureDetector(context, new GestureEventListener());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result decides whether this view consumes the event.
        return detector.onTouchEvent(event);
    }

    private final class GestureEventListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            Log.d("Gesture ", " onDown");
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.d("Gesture ", " onLongPress");
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // diffX and diffY measure the whole drag from the first press, while distanceX and
            // distanceY are the step since the previous scroll callback.
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                Log.e(" ", "D--x--" + distanceX);
                Log.e(" ", "D--y--" + distanceY);
                Log.e(" ", "D--xy--" + diffX);
                Log.e(" ", "D--yx--" + diffY);
                // The larger axis wins; a drag of diffX 40 and diffY -15 counts as horizontal.
                if (Math.abs(diffX) > Math.abs(diffY)) {

                    // Both the total drag and the last step (distanceX) must exceed 10 pixels. For
                    // example, a 50px drag whose latest step is 3px is ignored.
                    if (Math.abs(diffX) > 10 && Math.abs(distanceX) > 10) {
                        // A positive diffX means the finger moved right, which seeks forward.
                        if (diffX > 0) {
                            listener.onSeekForward();
                        } else {
                            listener.onSeekBackward();
                        }
                        return true;
                    }
                    return false;
                } else {
                    // The vertical case uses the same 10 pixel limits on the whole drag and on the
                    // last step.
                    if (Math.abs(diffY) > 10 && Math.abs(distanceY) > 10) {
                        // The side comes from where the drag began; on a 1080 pixel wide screen a
                        // start at x 300 is below 540 and adjusts brightness.
                        if (e1.getX() < screenWidth / 2) {
                            // Screen y grows downward, so a positive diffY is a downward drag and
                            // lowers the value.
                            if (diffY > 0) {
                                Log.e("Gesture ", " onVolumeDown");
                                listener.onBrightnessDown();

                            } else {
                                Log.e("Gesture ", " onVolumeUp");
                                listener.onBrightnessUp();
                            }
                        } else {
                            if (diffY > 0) {
                                Log.e("Gesture ", " onVolumeDown");
                                listener.onVolumeDown();

                            } else {
                                Log.e("Gesture ", " onVolumeUp");
                                listener.onVolumeUp();
                            }
                        }
                        return true;
                    }
                }
            } catch (Exception exception) {
                // Any error is printed and the method falls through to return false.
                exception.printStackTrace();
            }
            // Also reached when a vertical drag is below either 10 pixel limit.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.d("Gesture ", " onShowPress");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d("Gesture ", " onSingleTapUp");
            listener.onTap();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            return true;
        }
    }
}
