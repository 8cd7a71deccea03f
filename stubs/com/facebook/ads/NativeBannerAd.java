// Stand-in for the Facebook Audience Network SDK's NativeBannerAd: no network; a placeholder ad
// (see NativeAdBase) shown without a media view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, AdIconView adIconView,
            List<View> clickableViews) {
        // No clicks are tracked.
    }
}
