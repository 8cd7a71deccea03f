/*
 * Checks the home screen and the button screen through real activities under Robolectric. Each
 * test taps a view found by its text, then reads the next started intent or the latest dialog. The
 * ad assertions expect each slot to hold exactly one inflated ad view with its texts bound and an
 * options or choices view placed in its choices slot. The static helpers serve both activities,
 * and withoutAMarketApp changes package resolution so that market: intents fail and the web link
 * is used instead.
 */
package com.normerex.hdonline.saxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdOptionsView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeAndButtonScreensTest {
    /**
     * The web store link: shared text must end with it, and Rate falls back to it.
     */
    static final String STORE = "http://play.google.com/store/apps/details?id=com.normerex.hdonline.saxvideoplayer";
    HomeActivity home;

    @Before
    public void setUp() {
        MediaFixture.install();
        // setup runs the activity through resume, and the idle lets the ad loads it posts finish
        // before any test reads the slots.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks the first view whose text contains the given text, ignoring case, and throws if there
     * is none.
     */
    static void tap(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The one ad view in container: its texts bound, the options view in its choices slot. */
    static void assertAd(View container, boolean withBody) {
        // Requires exactly one child, so a second ad drawn into the same slot fails this check.
        ViewGroup slot = (ViewGroup) container;
        assertEquals(1, slot.getChildCount());
        View ad = slot.getChildAt(0);
        assertEquals("Sample advertiser", text(ad, R.id.native_ad_title));
        assertEquals("Sample social context", text(ad, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(ad, R.id.native_ad_sponsored_label));
        assertEquals("Install now", text(ad, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
        if (withBody) {
            assertEquals("A sample ad body.", text(ad, R.id.native_ad_body));
        }
        ViewGroup choices = ad.findViewById(R.id.ad_choices_container);
        // The choices slot here holds an AdOptionsView, unlike the exit dialog, whose slot holds
        // an AdChoicesView.
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
    }

    /** Only a browser answers: market: links find no activity and throw. */
    void withoutAMarketApp() {
        // With activity checks on, starting an intent that nothing resolves throws, so only the
        // web VIEW intent registered below can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
    }

    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Explicit intents report their class name and implicit ones their data Uri, so one string
        // compares both kinds.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void startOpensTheButtonScreen() {
        tap(home, "Start");
        assertEquals(ButtonActivity.class.getName(), nextStarted(home));
        // Start opens the button screen directly, with no dialog in between.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        tap(home, "Share");
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the end of the text is checked, so any wording before the link passes.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    @Test
    public void rateOpensTheMarketOrElseTheWebLink() {
        tap(home, "Rate");
        // With no activity checks on, the market: Uri carrying the package name is started.
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted(home));

        withoutAMarketApp();
        tap(home, "Rate");
        assertEquals(STORE, nextStarted(home));
    }

    @Test
    public void backAsksToExitWithTheDialogsOwnAd() {
        // Built with create only; the looper is idled just after the dialog shows, so the native
        // ad fills the dialog's slot, home's own native slot stays empty, and the banner's choices
        // slot holds one view.
        home = Robolectric.buildActivity(HomeActivity.class).create().get();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper();
        ViewGroup slot = dialog.findViewById(R.id.native_ad_container);
        assertEquals(1, slot.getChildCount());
        assertEquals("Sample advertiser", text(slot, R.id.native_ad_title));
        ViewGroup choices = slot.findViewById(R.id.ad_choices_container);
        assertTrue(choices.getChildAt(0) instanceof AdChoicesView);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.native_ad_container)).getChildCount());
        ViewGroup bannerChoices = home.findViewById(R.id.native_banner_ad_container).findViewById(R.id.ad_choices_container);
        assertEquals(1, bannerChoices.getChildCount());

        // exit only closes the dialog and leaves the activity running.
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted(home));
        // yes1 finishes the activity.
        dialog.findViewById(R.id.yes1).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theAdsFillTheirSlotsOnBothScreensInEitherOrder() {
        assertAd(home.findViewById(R.id.native_ad_container), true);
        assertAd(home.findViewById(R.id.native_banner_ad_container), false);
        ButtonActivity button = Robolectric.buildActivity(ButtonActivity.class).create().get();
        // Banner first, then native: the slots must fill correctly whichever load is started
        // first.
        button.loadNativeBannerAd();
        button.loadNativeAd();
        ShadowLooper.idleMainLooper();
        assertAd(button.findViewById(R.id.native_ad_container), true);
        assertAd(button.findViewById(R.id.native_banner_ad_container), false);
    }

    @Test
    public void buttonScreenGoOpensTheAlbumsAndBackLeaves() {
        ButtonActivity button = Robolectric.buildActivity(ButtonActivity.class).setup().get();
        // Go starts MainActivity, and back then finishes the button screen.
        tap(button, "Go");
        assertEquals(MainActivity.class.getName(), nextStarted(button));
        button.onBackPressed();
        assertTrue(button.isFinishing());
    }

    @Test
    public void theExitDialogsRateFallsBackToTheWebLink() {
        withoutAMarketApp();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        // With no market app, the exit dialog's rate opens the web link.
        assertEquals(STORE, nextStarted(home));
    }

    @Test
    public void loadsForAdsNoLongerHeldDrawNothing() {
        ButtonActivity button = Robolectric.buildActivity(ButtonActivity.class).setup().get();
        // Each screen loads each ad twice more after setup's own completed load; these loads
        // finish only when the looper is idled.
        home.loadNativeAd();
        home.loadNativeAd();
        home.loadNativeBannerAd();
        home.loadNativeBannerAd();
        button.loadNativeAd();
        button.loadNativeAd();
        button.loadNativeBannerAd();
        button.loadNativeBannerAd();
        ShadowLooper.idleMainLooper();
        for (Activity activity : new Activity[]{home, button}) {
            // Each slot ends with two children: one from setup's load, plus one from the later
            // pair, since the test expects a load for an ad the activity no longer holds to draw
            // nothing.
            assertEquals(2, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
            assertEquals(2, ((ViewGroup) activity.findViewById(R.id.native_banner_ad_container)).getChildCount());
        }
    }
}
