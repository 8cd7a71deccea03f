// Stand-in for the Facebook Audience Network SDK's NativeAdBase: no network; the common part of
// NativeAd and NativeBannerAd. loadAd() hands this placeholder ad to the listener's onAdLoaded,
// posted on the main looper as a network answer would arrive; the texts are fixed placeholders.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;

    protected NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Reports this ad as loaded on the main looper; nothing happens without a listener. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdListener current = listener;
            if (current != null) {
                current.onAdLoaded(this);
            }
        });
    }

    // No views are tracked, so there is nothing to let go.
    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdBodyText() {
        return "A sample ad body.";
    }

    public String getAdSocialContext() {
        return "Sample social context";
    }

    public String getAdCallToAction() {
        return "Install now";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }
}
