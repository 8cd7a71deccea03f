/*
 * Splash screen that, once created, posts a SplashNavigationRunnable to run after splashDelay
 * milliseconds. It also offers a connectivity check that records its result in isConnected, and a
 * network-error dialog whose Exit and Retry buttons go to listeners built with this activity.
 */
package com.normerex.hdonline.saxvideoplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.gallery.SplashFinishListener;
import app.gallery.SplashNavigationRunnable;
import app.gallery.SplashRetryListener;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static, so a change applies to every later startSplashDelay call in the process; 2000 ms by
     * default.
     */
    public static int splashDelay = 2000;
    private final String TAG = SplashActivity.class.getSimpleName();
    public boolean isConnected = true;

    public void showNetworkErrorDialog() {
        AlertDialog.Builder failedDialog = new AlertDialog.Builder(this);
        failedDialog.setTitle("Network Error");
        failedDialog.setMessage("No Internet Connectivity");
        SplashFinishListener finishListener=new SplashFinishListener(this);
        failedDialog.setNegativeButton("Exit", finishListener);
        SplashRetryListener retryListener=new SplashRetryListener(this);
        failedDialog.setPositiveButton("Retry", retryListener);
        failedDialog.create().show();
    }

    public void startSplashDelay() {
        // The Handler is bound to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new SplashNavigationRunnable(this), SplashActivity.splashDelay);
    }

    public boolean checkConnection() {
        if (isNetworkAvailable()) {
            isConnected = true;
            return true;
        }
        isConnected = false;
        return isConnected;
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // unavailable, as does a network that is neither connected nor connecting.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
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
