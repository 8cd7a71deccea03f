package app.gallery;

import android.view.View;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class NoOpClickListenerTwo implements View.OnClickListener {

    /**
     * Ignores its argument, and clicks do nothing.
     */
    public NoOpClickListenerTwo(View_For_lastVideo video) {
        // Intentional no-op
    }

    @Override
    public void onClick(View v) {
        // Intentional no-op
    }
}
