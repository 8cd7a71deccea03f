// Stand-in for the Facebook Audience Network SDK's NativeAdListener: no network; the callbacks
// an ad reports to (the placeholder ads only ever call onAdLoaded).
package com.facebook.ads;

public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
