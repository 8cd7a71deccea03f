package app.gallery;

/**
 * What the player does for each gesture GestureTouchListener recognises.
 */
public interface VideoGestureListener {
    void onSeekForward();

    void onSeekBackward();

    void onBrightnessUp();

    void onBrightnessDown();

    void onVolumeUp();

    void onVolumeDown();

    void onTap();
}
