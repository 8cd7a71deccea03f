// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: no network; initialize()
// has nothing to set up.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
