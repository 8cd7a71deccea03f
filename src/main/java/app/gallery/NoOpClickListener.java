/*
 * Click listener that does nothing; the video screen passed in is not stored.
 */
package app.gallery;

import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(View_For_lastVideo video) {
        // Intentional no-op
    }

    @Override
    public void onClick(View v) {
        // Intentional no-op
    }
}
