/*
 * Builds the banner-style native ad for HomeActivity from the nativebanner layout, inside
 * native_banner_ad_container. It stores its container and view in the same adContainer and adView
 * fields that HomeNativeAdListener uses, so the most recent load owns them. The steps run in a
 * fixed order: check the ad, unregister, inflate and attach, add the options view, fill the text,
 * then register. Only an icon view is registered, with no media view.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normerex.hdonline.saxvideoplayer.HomeActivity;
import com.normerex.hdonline.saxvideoplayer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills HomeActivity's native banner slot when its nativeBannerAd finishes loading. The other callbacks
 * do nothing.
 */
public class HomeNativeBannerAdListener implements NativeAdListener {
    public final HomeActivity activity;

    public HomeNativeBannerAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // References are compared, so the slot is filled only for the exact ad object the activity
        // holds now.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            return;
        }
        // Unregister last ad
        activity.nativeBannerAd.unregisterView();

        // The container field is reset on each load to the banner container, replacing any value
        // the full-size listener stored.
        activity.adContainer = activity.findViewById(R.id.native_banner_ad_container);

        // Add the ad view to your activity layout
        activity.adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.nativebanner, activity.adContainer, false);
        // The inflated view is attached here because inflate was called with attachToRoot false.
        // Each accepted load adds one more child.
        activity.adContainer.addView(activity.adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = activity.adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, activity.adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = activity.adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.adView.findViewById(R.id.native_ad_sponsored_label);
        // The banner layout uses the id native_icon_view for its icon, not native_ad_icon.
        AdIconView nativeAdIconView = activity.adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = activity.adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's slot in place when there is no call to action.
        nativeAdCallToAction.setVisibility(
                activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(activity.nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(activity.nativeBannerAd.getSponsoredTranslation());


        // Only the title and the call-to-action button become clickable. The registration below
        // binds the root view and icon, without a media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.nativeBannerAd.registerViewForInteraction(
                activity.adView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
