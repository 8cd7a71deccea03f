/*
 * Shows a native ad inside a Dialog opened from HomeActivity. It writes the results to the
 * activity's adLayout and adView fields. Views are looked up in the dialog, while the inflater and
 * AdChoicesView take the activity as their context. onAdLoaded reads only activity.nativeAd and
 * does not use the ad passed to it.
 */
package app.gallery;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerex.hdonline.saxvideoplayer.HomeActivity;
import com.normerex.hdonline.saxvideoplayer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class DialogNativeAdListener implements NativeAdListener {
    public final HomeActivity activity;
    /**
     * The dialog's content must already contain native_ad_container, because onAdLoaded looks the
     * container up here and adds to it directly.
     */
    public final Dialog dialog;

    public DialogNativeAdListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Unregister last ad
        activity.nativeAd.unregisterView();

        // The lookup goes through the dialog, not the activity, so the ad is placed in the
        // dialog's container.
        activity.adLayout = dialog.findViewById(R.id.native_ad_container);
        dialog.getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(activity);

        activity.adView = (LinearLayout) inflater
                .inflate(R.layout.nativeads, activity.adLayout, false);
        activity.adLayout.addView(activity.adView);
        // This is looked up in the ad view just inflated, so it is this ad's own slot.
        LinearLayout adChoicesContainer = activity.adView.findViewById(R.id.ad_choices_container);
        // This listener adds an AdChoicesView, where the activity listeners add an AdOptionsView.
        // It also adds to the freshly inflated container without clearing it first.
        AdChoicesView adChoicesView = new AdChoicesView(activity, activity.nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = activity.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's place in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());


        // Only the title and the call-to-action button receive clicks for the ad. The other filled
        // views just display text.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        // The root view, media and icon are bound to activity.nativeAd, which is the same object
        // unregistered at the start of the next load.
        activity.nativeAd.registerViewForInteraction(
                activity.adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
