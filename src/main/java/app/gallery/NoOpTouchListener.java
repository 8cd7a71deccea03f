/*
 * Touch listener that consumes every touch by returning true, so the view's own touch handling
 * never receives them.
 */
package app.gallery;

import android.view.MotionEvent;
import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class NoOpTouchListener implements View.OnTouchListener {

    public NoOpTouchListener(View_For_lastVideo video) {
        // Intentional no-op
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
