package app.gallery.util;

import android.content.Context;

/**
 * Ads show unless the app is registered in the "2018 Media Player" preferences.
 */
public class AdHelper {
    public static boolean isAdEnabled(Context context) {
        return !context.getSharedPreferences("2018 Media Player", 0).getBoolean("isRegister", false);
    }
}
