// Stand-in for the Facebook Audience Network SDK's NativeAd: no network; a placeholder ad (see
// NativeAdBase) that also keeps the media view it is registered with.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    private MediaView registeredMediaView;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
            List<View> clickableViews) {
        registeredMediaView = mediaView;
        register(view, adIconView, clickableViews);
    }

    @Override
    public void unregisterView() {
        super.unregisterView();
        registeredMediaView = null;
    }
}
