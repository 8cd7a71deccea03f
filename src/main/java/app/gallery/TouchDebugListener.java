/*
 * Logs the finger position while it moves and consumes every touch event.
 */
package app.gallery;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class TouchDebugListener implements View.OnTouchListener {

    public TouchDebugListener(View_For_lastVideo video) {
        // Intentional no-op
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int xPosition = (int) event.getX();
        int yPosition = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // x and y are appended with no separator, so x 12 and y 345 log as 12345.
            Log.e("DEBUG", new StringBuilder("On touch (move)").append(String.valueOf(xPosition)).append(String.valueOf(yPosition)).toString());
        }
        // Returning true for every action keeps the view from handling any touch itself.
        return true;
    }
}
