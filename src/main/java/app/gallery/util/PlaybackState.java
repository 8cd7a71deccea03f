package app.gallery.util;

/**
 * Player state shared by the player activity and its listeners.
 */
public class PlaybackState {
    /** 1 after the user paused playback, 0 after play. */
    public static int state;
    /** 55 while the controls are locked, 0 after unlock. */
    public static int panelState;
    /** 1 once a video has been prepared. */
    public static int ready;
    /** Path filter of the player's media store query. */
    public static String filterText;
    /** 1 selects the shortened full-screen height. */
    public static int fitMode;
    /** 1 takes 500 pixels off the full-screen height. */
    public static int cropFlag;
    /** Picks the animation pair of the next controls toggle. */
    public static int controlsState;
}
