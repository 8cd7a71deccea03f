// Stand-in for the StartApp SDK's StartAppAd: no network; the interstitial calls show nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }

    public static void onBackPressed(Context context) {
    }
}
