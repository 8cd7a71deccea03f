/*
 * Fills ButtonActivity's native ad slot when that activity's current nativeAd finishes loading.
 * onAdLoaded works entirely through the activity's public fields nativeAd, adContainer and adView.
 * It drops the old binding, inflates the nativeads layout into native_ad_container, copies the
 * ad's text into it, and registers the view with the ad. Every other callback is empty, so a
 * failed load leaves the slot as it was.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerex.hdonline.saxvideoplayer.ButtonActivity;
import com.normerex.hdonline.saxvideoplayer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class ButtonNativeAdListener implements NativeAdListener {

    public final ButtonActivity activity;
    public ButtonNativeAdListener(ButtonActivity activity) {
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

        // The check compares references with !=, not equals, so a callback for an ad the activity
        // no longer holds returns without touching the layout. So does one that arrives after
        // nativeAd was set to null.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Unregister last ad
        activity.nativeAd.unregisterView();

        activity.adContainer = activity.findViewById(R.id.native_ad_container);

        // Add the ad view to your activity layout
        activity.adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.nativeads, activity.adContainer, false);
        // The view was inflated with attachToRoot false, so it gets the container's layout params
        // but is not attached. This addView puts it on screen, and each accepted load adds one
        // more child.
        activity.adContainer.addView(activity.adView);
        // This is looked up in the ad view just inflated, so it is this ad's own slot.
        LinearLayout adChoicesContainer = activity.adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.adContainer);
        // The container is cleared first so it holds exactly one options view, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
         AdIconView nativeAdIcon = activity.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.adView.findViewById(R.id.native_ad_title);
         MediaView nativeAdMedia = activity.adView.findViewById(R.id.native_ad_media);
         TextView nativeAdSocialContext = activity.adView.findViewById(R.id.native_ad_social_context);
         TextView nativeAdBody = activity.adView.findViewById(R.id.native_ad_body);
         TextView sponsoredLabel = activity.adView.findViewById(R.id.native_ad_sponsored_label);
         Button nativeAdCallToAction = activity.adView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift for
        // ads without a call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());


        // Only the title and the call-to-action button are listed as clickable, so the body,
        // social context and media are display-only.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        // This runs after the views are filled and attached. It binds adView, the media view and
        // the icon to this ad, and the next load's unregisterView undoes it.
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
