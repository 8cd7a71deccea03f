package com.normerex.hdonline.saxvideoplayer;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertController;

import app.gallery.SplashFinishListener;
import app.gallery.SplashNavigationRunnable;
import app.gallery.SplashRetryListener;

import b.a.a.l;
import b.a.a.m;

public class SplashActivity extends m {

    /**
     * Delay in milliseconds before SplashNavigationRunnable runs; static, so a change applies to
     * every later splash.
     */
    public static int splashDelay = 2000;
    private final String TAG = SplashActivity.class.getSimpleName();
    public boolean isConnected = true;

    public void showNetworkErrorDialog() {
        // Exit is paired with SplashFinishListener and Retry with SplashRetryListener.
        l.a_2 failedDialog = new l.a_2(this);
        AlertController.a_2 params = failedDialog.a;
        params.f = "Network Error";
        params.h = "No Internet Connectivity";
        SplashFinishListener finishListener=new SplashFinishListener(this);
        params = failedDialog.a;
        params.l = "Exit";
        params.n = finishListener;
        SplashRetryListener retryListener=new SplashRetryListener(this);
        params = failedDialog.a;
        params.i = "Retry";
        params.k = retryListener;
        failedDialog.a().show();
    }

    public void startSplashDelay() {
        // onCreate calls this without checking the network first.
        new Handler().postDelayed(new SplashNavigationRunnable(this), SplashActivity.splashDelay);
    }

    /**
     * Updates isConnected as a side effect and returns the same value.
     */
    public boolean checkConnection() {
        if (isNetworkAvailable()) {
            isConnected = true;
            return true;
        }
        isConnected = false;
        return isConnected;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        // No active network gives null; a network still connecting counts as available.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startSplashDelay();

    }
}
