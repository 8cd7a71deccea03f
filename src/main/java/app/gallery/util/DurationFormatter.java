package app.gallery.util;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

/**
 * Formats durations, and keeps the position and pause flag of the video left paused.
 */
public class DurationFormatter {
    /** The position, in milliseconds, that a return to the player resumes at. */
    public static int resumePosition;
    /** Set when the user paused; playback then resumes at resumePosition without starting. */
    public static boolean paused;
    public static int duration;

    public static void setDuration(int milliSeconds) {
        duration = milliSeconds;
    }

    public static String formatDuration(int milliSeconds) {
        return View_For_lastVideo.formatTime(milliSeconds);
    }
}
