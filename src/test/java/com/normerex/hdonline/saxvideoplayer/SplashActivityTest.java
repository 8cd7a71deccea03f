/*
 * Checks the splash screen's network gate under Robolectric. Each test launches SplashActivity
 * with a launcher intent and advances the main looper by its splashDelay. Either HomeActivity is
 * started and the splash finishes, or a Network Error dialog appears. The network helper sets the
 * connectivity shadow's active network between steps, so retries can see a change.
 */
package com.normerex.hdonline.saxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final ConnectivityManager connectivity = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

    private static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static AlertDialog afterDelay() {
        // Idles exactly the splash delay, then returns the newest dialog, which is null when none
        // was shown.
        ShadowLooper.idleMainLooper(SplashActivity.splashDelay, TimeUnit.MILLISECONDS);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void network(NetworkInfo.State state) {
        // Null leaves no active network; otherwise a connected-capable Wi-Fi network in the given
        // state is set.
        shadowOf(connectivity).setActiveNetworkInfo(state == null ? null : ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    @Test
    public void withNetworkTheHomeScreenFollowsTheDelay() {
        SplashActivity splash = launch();
        // getNextStartedActivity removes the intent it returns, so nothing may be started before
        // the delay runs out.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // The connectivity shadow is left as it starts, which the splash accepts as online, so no
        // dialog is shown.
        assertNull(afterDelay());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkRetryWaitsForTheNetworkAndExitFinishes() {
        network(null);
        SplashActivity splash = launch();
        AlertDialog dialog = afterDelay();
        assertTrue(dialog.isShowing());
        assertEquals("Network Error", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // Retry while still offline waits another delay and shows a new dialog, and starts
        // nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = afterDelay();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Once the network is back, Retry leads to HomeActivity after the delay.
        network(NetworkInfo.State.CONNECTED);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        afterDelay();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        network(null);
        SplashActivity other = launch();
        // Exit finishes a second splash without starting any activity.
        afterDelay().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void aConnectingNetworkCountsAndADisconnectedOneDoesNot() {
        SplashActivity splash = launch();
        network(NetworkInfo.State.CONNECTING);
        // CONNECTING counts as online and DISCONNECTED does not; checkConnection also stores its
        // result in isConnected.
        assertTrue(splash.checkConnection());
        assertTrue(splash.isConnected);
        network(NetworkInfo.State.DISCONNECTED);
        assertFalse(splash.checkConnection());
        assertFalse(splash.isConnected);
    }
}
