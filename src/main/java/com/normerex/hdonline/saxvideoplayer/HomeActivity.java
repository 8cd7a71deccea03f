/*
 * Start screen that initialises the Audience Network SDK, loads a native and a native banner ad,
 * and offers share, rate and start actions through handlers named in the layout. Start opens
 * ButtonActivity and then shows a StartApp ad. Back does not leave directly: it opens an exit
 * dialog whose buttons and ad are wired to listeners given this activity and the dialog.
 */
package com.normerex.hdonline.saxvideoplayer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.DialogNativeAdListener;
import app.gallery.DismissDialogListener;
import app.gallery.FinishActivityListener;
import app.gallery.HomeNativeAdListener;
import app.gallery.HomeNativeBannerAdListener;
import app.gallery.OpenStoreClickListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.startapp.sdk.adsbase.StartAppAd;

public class HomeActivity extends AppCompatActivity {
    public Intent intent;
    public LinearLayout adContainer;
    public LinearLayout adView;
    public ProgressDialog progressDialog;
    public NativeBannerAd nativeBannerAd;
    public NativeAd nativeAd;
    public LinearLayout adLayout;
    public NativeAdLayout nativeAdLayout;

    /**
     * Shares a plain-text message that ends with this app's Play Store web address, built from the
     * package name, through a chooser.
     */
    public void Share(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, new StringBuilder("Ice Scream Information\n\nhttp://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
        startActivity(Intent.createChooser(intent, "share Using"));
    }

    public void Start(View view) {
        this.intent = new Intent(this, ButtonActivity.class);
        startActivity(this.intent);
        StartAppAd.showAd(this);
    }

    public void loadNativeAd() {
            nativeAd = new NativeAd(this, getString(R.string.FB_Native));
            nativeAd.setAdListener(new HomeNativeAdListener(this));
            nativeAd.loadAd();
    }


    public void loadNativeBannerAd() {
            nativeBannerAd = new NativeBannerAd(this, getString(R.string.FB_NativeBanner));
            nativeBannerAd.setAdListener(new HomeNativeBannerAdListener(this));
            nativeBannerAd.loadAd();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so only the dialog's listeners can close anything;
        // each press builds a new non-cancelable dialog and a new NativeAd that replaces the one
        // held in nativeAd.
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog);
        Button btnYes = dialog.findViewById(R.id.yes1);
        Button btnrate = dialog.findViewById(R.id.rate);
        Button btnexit = dialog.findViewById(R.id.exit);
        dialog.show();

        btnrate.setOnClickListener(new OpenStoreClickListener(this));
        btnYes.setOnClickListener(new FinishActivityListener(this));


        btnexit.setOnClickListener(new DismissDialogListener(this, dialog));
        // The dialog's ad is requested after show(), and its listener receives the dialog as well
        // as the activity.
        nativeAd = new NativeAd(this, getString(R.string.FB_Native));
        nativeAd.setAdListener(new DialogNativeAdListener(this,dialog));
        nativeAd.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The SDK is initialised before either ad is requested below.
        AudienceNetworkAds.initialize(this);

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Ads Loading Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        loadNativeAd();
        loadNativeBannerAd();

    }

    /**
     * Tries the Play Store app through a market: URI for this package; if no activity can handle
     * it, the same listing is opened as a web address in whatever app handles ACTION_VIEW.
     */
    public void rate(View view) {
        try {
            String packageName = getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            StringBuilder stringBuilder = new StringBuilder("http://play.google.com/store/apps/details?id=");
            stringBuilder.append(getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString())));
        }
    }
}
