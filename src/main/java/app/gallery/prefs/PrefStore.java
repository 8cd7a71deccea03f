package app.gallery.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved playback positions, one per video path.
 */
public class PrefStore {
    private static final String NAME = "playback_positions";

    public static void savePosition(Context context, String path, int position) {
        context.getSharedPreferences(NAME, 0).edit().putInt(path, position).apply();
    }

    /**
     * The position saved for path, or null when none was.
     */
    public static Integer get(Context context, String path) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, 0);
        return preferences.contains(path) ? preferences.getInt(path, 0) : null;
    }
}
