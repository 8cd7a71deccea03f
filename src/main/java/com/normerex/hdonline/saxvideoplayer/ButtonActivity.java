/*
 * Screen that starts loading two ads as soon as it is created and opens MainActivity when its go
 * handler runs. onCreate sets the layout and prepares a progress dialog that neither back nor an
 * outside tap can cancel. It then starts a native ad and a native banner ad, each reporting to a
 * listener built with this activity, and keeps the ad objects in public fields next to the view
 * and dialog fields.
 */
package com.normerex.hdonline.saxvideoplayer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.gallery.ButtonNativeAdListener;
import app.gallery.ButtonNativeBannerAdListener;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.startapp.sdk.adsbase.StartAppAd;

public class ButtonActivity extends AppCompatActivity {
    public Intent intent;
    public LinearLayout adContainer;
    public LinearLayout adView;
    public ProgressDialog progressDialog;
    public NativeBannerAd nativeBannerAd;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    /**
     * Handler named in the layout; MainActivity is started before the StartApp interstitial is
     * shown.
     */
    public void go(View view) {
        this.intent = new Intent(this, MainActivity.class);
        startActivity(this.intent);
        StartAppAd.showAd(this);
    }


    public void loadNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.FB_Native));
        nativeAd.setAdListener(new ButtonNativeAdListener(this));
        nativeAd.loadAd();
    }



    public void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.FB_NativeBanner));
        nativeBannerAd.setAdListener(new ButtonNativeBannerAdListener(this));
        nativeBannerAd.loadAd();
    }


    @Override
    public void onBackPressed() {
        // StartApp gets the back press first, then the default handling finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button);

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Ads Loading Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        loadNativeAd();
        loadNativeBannerAd();
    }
}
