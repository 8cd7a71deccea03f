package app.gallery;

import com.normerex.hdonline.saxvideoplayer.MainActivity;

public class ClearFlagRunnable implements Runnable {

    public final MainActivity activity;

    public ClearFlagRunnable(MainActivity instance) {
        this.activity = instance;
    }

    @Override
    public void run() {
        // Only resets the activity's backPressedOnce flag; it never sets it to true.
        activity.backPressedOnce = false;
    }
}
