/*
 * Drives one album's video list through the real activity under Robolectric. Each test lays video
 * files on disk with MediaFixture, opens the album list and taps its first real album, then reads
 * back the rows that the list adapter builds. The helpers share the activity in main and idle the
 * main looper around each action, so posted work such as reloads and fragment transactions has run
 * before the next check. Rows are read back as plain strings, so the assertions compare order,
 * size and duration formatting, and the places of ad rows as whole lists.
 */
package com.normerex.hdonline.saxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.gallery.GalleryFragment;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    /**
     * 1,048,576 bytes, so a size of n * MB shows as "n.0 MB"; for example, 3 * MB shows as "3.0
     * MB".
     */
    private static final int MB = 1024 * 1024;
    /**
     * Set by openAlbum, and every view helper looks up through it, so each test must call
     * openAlbum before any of them.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Runs before each test so that media store entries and static flags such as
        // GalleryFragment.selectionMode from an earlier test don't carry over.
        MediaFixture.install();
    }

    /** Opens the album list as a user does and taps its first album. */
    private void openAlbum() {
        // Granted before the activity is built, so that its first load is allowed to read the
        // media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the album load posted during setup finish before the adapter is read.
        ShadowLooper.idleMainLooper();
        ListView albums = main.findViewById(R.id.gcGridViewServices);
        // The loop has no bound and stops at the first row whose item is visible, since ad rows
        // hide that item; it relies on at least one album row existing.
        for (int i = 0; ; i++) {
            View item = albums.getAdapter().getView(i, null, albums).findViewById(R.id.itemOfAlbum);
            if (item.getVisibility() == View.VISIBLE) {
                item.performClick();
                break;
            }
        }
        // Runs the fragment switch that the click posted, so the album's list is in place
        // afterwards.
        ShadowLooper.idleMainLooper();
        // Drops the intents recorded so far, so a later getNextStartedActivity sees only the
        // starts the test itself causes.
        shadowOf(main).clearNextStartedActivities();
    }

    private ListView list() {
        return main.findViewById(R.id.PhoneImageGrid);
    }

    /**
     * Builds a fresh view from the adapter instead of reading a laid-out child, so it works for
     * any position, whether or not it is on screen.
     */
    private View row(int position) {
        return list().getAdapter().getView(position, null, list());
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Each row as "name|size|duration", or "ad" for a placeholder row. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            View row = row(i);
            // An ad row is told apart by its hidden item view, the same check openAlbum uses; a
            // video row reads, for example, "clip1.mp4|1.0 MB|01:05".
            rows.add(row.findViewById(R.id.itemOfAlbum).getVisibility() != View.VISIBLE ? "ad"
                    : text(row, R.id.filename) + "|" + text(row, R.id.filesize) + "|" + text(row, R.id.fileduration));
        }
        return rows;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (String row : rows()) {
            // Keeps the part before the first bar, which for an ad row is the whole string "ad".
            names.add(row.split("\\|")[0]);
        }
        return names;
    }

    private MenuItem menuItem(int id) {
        return ((Toolbar) main.findViewById(R.id.app_bar)).getMenu().findItem(id);
    }

    /** Chooses the toolbar menu's item, which reaches the fragment after the activity. */
    private void select(int id) {
        ((Toolbar) main.findViewById(R.id.app_bar)).getMenu().performIdentifierAction(id, 0);
        // Idles so the menu action's reload has reached the adapter before rows are read.
        ShadowLooper.idleMainLooper();
    }

    private void search(String text) {
        ((SearchView) menuItem(R.id.action_search).getActionView()).setQuery(text, false);
        // Idles so the filtered data reaches the adapter; the query is set without being
        // submitted.
        ShadowLooper.idleMainLooper();
    }

    /** The row's item as laid out in the list, where taps and long presses land. */
    private View item(int position) {
        // Idles first so the list has laid out children for its current data; getChildAt counts
        // laid-out children, which match adapter positions only while the list is scrolled to its
        // top.
        ShadowLooper.idleMainLooper();
        return list().getChildAt(position).findViewById(R.id.itemOfAlbum);
    }

    /** The item doesn't take the long press, so the list hands it to onItemLongClick. */
    private void longPress(int position) {
        item(position).performLongClick();
    }

    private void press(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void ok() {
        // Acts on whichever alert dialog was shown last, so it must follow right after the action
        // that opens the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsEachVideoWithItsSizeAndDurationAndAdRows() {
        for (int n = 1; n <= 5; n++) {
            // Five videos give seven rows: an ad row first, then one after the fourth video
            // because a fifth follows. 65000 ms is 65 s, shown as 01:05.
            MediaFixture.video("Trip", "clip" + n + ".mp4", n * MB, 65000);
        }
        openAlbum();
        assertEquals(Arrays.asList("ad", "clip1.mp4|1.0 MB|01:05", "clip2.mp4|2.0 MB|01:05", "clip3.mp4|3.0 MB|01:05",
                "clip4.mp4|4.0 MB|01:05", "ad", "clip5.mp4|5.0 MB|01:05"), rows());
    }

    @Test
    public void withoutAnAlbumTheListIsTitledVideosAndHoldsEveryVideo() {
        MediaFixture.video("Trip", "a.mp4", MB, 1000);
        MediaFixture.video("Work", "b.mp4", MB, 1000);
        openAlbum();
        // A GalleryFragment built with no arguments is added over the album's one and lists videos
        // from both folders.
        main.addFragment(new GalleryFragment(), main.getString(R.string.title_fragment_gallary));
        ShadowLooper.idleMainLooper();
        assertEquals("Videos", main.getSupportActionBar().getTitle());
        List<String> names = names();
        // Sorted because the order across two folders is not what this test checks; natural order
        // places "ad" between a.mp4 and b.mp4.
        names.sort(null);
        assertEquals(Arrays.asList("a.mp4", "ad", "b.mp4"), names);
    }

    @Test
    public void searchListsMatchingTitlesAndClearingRestoresAll() {
        MediaFixture.video("Trip", "My_Holiday-clip 2.mp4", MB, 1000);
        MediaFixture.video("Trip", "Beach.mp4", MB, 1000);
        openAlbum();
        // Upper-case CLIP still finds the lower-case "clip" piece, and the filtered list carries
        // no ad row.
        search("CLIP");
        assertEquals(Arrays.asList("My_Holiday-clip 2.mp4"), names());
        // An empty query brings back the full list with its leading ad row.
        search("");
        assertEquals(Arrays.asList("ad", "My_Holiday-clip 2.mp4", "Beach.mp4"), names());
    }

    @Test
    public void refreshMenuAndPullDownReloadTheList() {
        MediaFixture.video("Trip", "a.mp4", MB, 1000);
        openAlbum();
        // b.mp4 is indexed after the list has loaded, so it appears only if the refresh menu item
        // reloads from the media store.
        MediaFixture.video("Trip", "b.mp4", MB, 1000);
        select(R.id.refresh);
        assertEquals(Arrays.asList("ad", "a.mp4", "b.mp4"), names());

        MediaFixture.video("Trip", "c.mp4", MB, 1000);
        // pullDown fails the test itself if the spinner doesn't start, or doesn't stop after the
        // reload.
        MediaFixture.pullDown((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout));
        assertEquals(Arrays.asList("ad", "a.mp4", "b.mp4", "c.mp4"), names());
    }

    @Test
    public void upArrowAndBackReturnToTheAlbumList() {
        MediaFixture.video("Trip", "a.mp4", MB, 1000);
        openAlbum();
        // The home item is the up arrow, sent through the activity's menu path as the toolbar
        // would send it.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        ShadowLooper.idleMainLooper();
        // Once the fragment is popped, the video list view is gone from the hierarchy and the
        // album list is back.
        assertNull(list());
        assertNotNull(main.findViewById(R.id.gcGridViewServices));

        // Opening again builds a fresh activity in main, so the back test doesn't depend on the
        // first.
        openAlbum();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(list());
        assertNotNull(main.findViewById(R.id.gcGridViewServices));
    }

    @Test
    public void longPressSelectsAVideoForRenameDeleteShareAndInfo() {
        File a = MediaFixture.video("Trip", "a.mp4", MB, 65000);
        File b = MediaFixture.video("Trip", "b.mp4", MB, 1000);
        openAlbum();
        // Position 1 is a.mp4, because the ad row takes position 0.
        longPress(1);
        // The long press sets the fragment's static selection flag and shows the action bar held
        // in lay.
        assertTrue(GalleryFragment.selectionMode);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay).getVisibility());

        press(R.id.imginfo);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(a.getAbsolutePath(), text(info.getWindow().getDecorView(), R.id.location));
        // The title drops the extension ("a" for a.mp4), and 65000 ms shows as 01:05.
        assertEquals("a", text(info.getWindow().getDecorView(), R.id.title));
        assertEquals("1.0 MB", text(info.getWindow().getDecorView(), R.id.size));
        assertEquals("01:05", text(info.getWindow().getDecorView(), R.id.count));
        info.dismiss();

        press(R.id.imgshare);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        // The stream is the video's row in the media store, which the receiving app can open.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Looks up the shared Uri's DATA column to check that it points at a's file on disk.
        try (Cursor row = main.getContentResolver().query(stream, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(a.getAbsolutePath(), row.getString(0));
        }

        press(R.id.imgedit);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("renamed.mp4");
        ok();
        assertFalse(a.exists());
        assertTrue(new File(a.getParent(), "renamed.mp4").exists());
        // The list reloads after the rename, and renamed.mp4 now comes after b.mp4.
        assertEquals(Arrays.asList("ad", "b.mp4", "renamed.mp4"), names());

        // Back ends selection mode and hides the action bar.
        main.onBackPressed();
        assertFalse(GalleryFragment.selectionMode);
        assertEquals(View.GONE, main.findViewById(R.id.lay).getVisibility());

        // indexOf on names() gives an adapter position, which matches the child index because this
        // short list isn't scrolled.
        longPress(names().indexOf("b.mp4"));
        press(R.id.imgdelete);
        ok();
        assertFalse(b.exists());
        assertEquals(Arrays.asList("ad", "renamed.mp4"), names());
    }

    @Test
    public void tapOpensThePlayerWithThePathAndPosition() {
        MediaFixture.video("Trip", "a.mp4", MB, 1000);
        File b = MediaFixture.video("Trip", "b.mp4", MB, 1000);
        openAlbum();
        // Position 2 is b.mp4 (0 is the ad row, 1 is a.mp4); the "songpostion" extra carries that
        // same adapter position.
        item(2).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(View_For_lastVideo.class.getName(), player.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), player.getStringExtra("videofilename"));
        assertEquals(2, player.getIntExtra("songpostion", -1));
    }

    @Test
    public void afterASearchTapAndLongPressActOnTheSearchedVideo() {
        MediaFixture.video("Trip", "a.mp4", MB, 1000);
        File b = MediaFixture.video("Trip", "b.mp4", MB, 1000);
        openAlbum();
        search("b");
        item(0).performClick();
        // After searching "b" the tapped row is at position 0, yet the position sent is 2, which
        // is b's place in the unfiltered list.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("songpostion", -1));
        longPress(0);
        press(R.id.imginfo);
        // The info dialog also follows the filtered row to b.mp4 rather than to whatever sits at 0
        // in the full list.
        assertEquals(b.getAbsolutePath(), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.location));
    }

    @Test
    public void sizeIsMegabytesToTwoPlacesAndDurationGainsHoursOrIsBlankWhenUnknown() throws Exception {
        // 1000000 / 1048576 = 0.9537, shown as 0.95 MB; 3661000 ms is 1 h 1 min 1 s, shown with
        // hours as 01:01:01.
        MediaFixture.video("Trip", "a.mp4", 1000000, 3661000);
        // 1572864 bytes is exactly 1.5 MB; 5000 ms stays below an hour, so it shows as 00:05.
        MediaFixture.video("Trip", "b.mp4", 1572864, 5000);
        // A file with no duration known; an empty one is left out of the list.
        File raw = new File(MediaFixture.folder("Trip"), "c.mp4");
        // One byte keeps the file in the list; with no metadata registered for it, its duration is
        // blank and its size rounds to 0.0 MB.
        Files.write(raw.toPath(), new byte[1]);
        MediaFixture.scan(raw);
        openAlbum();
        assertEquals(Arrays.asList("ad", "a.mp4|0.95 MB|01:01:01", "b.mp4|1.5 MB|00:05", "c.mp4|0.0 MB|"), rows());
    }

    @Test
    public void titleFilterMatchesPrefixesOfTheTitleAndItsPiecesIgnoringCase() {
        MediaFixture.video("Trip", "My_Holiday-clip 2.mp4", MB, 1000);
        MediaFixture.video("Trip", "Beach Day.mp4", MB, 1000);
        MediaFixture.video("Trip", "summer-trip_final.mp4", MB, 1000);
        openAlbum();
        // Each query matches the start of the whole title or of a piece split at _, - or space,
        // ignoring case: "my_H" starts the title, "clip" starts a piece, and "day" starts "Day".
        String[][] cases = {{"my_H", "My_Holiday-clip 2.mp4"}, {"HOLIDAY", "My_Holiday-clip 2.mp4"},
                {"clip", "My_Holiday-clip 2.mp4"}, {"2", "My_Holiday-clip 2.mp4"}, {"day", "Beach Day.mp4"},
                {"trip", "summer-trip_final.mp4"}, {"final", "summer-trip_final.mp4"}};
        for (String[] c : cases) {
            search(c[0]);
            assertEquals(c[0], Arrays.asList(c[1]), names());
        }
        // "liday" sits inside Holiday but starts no piece, so nothing matches and the no-data text
        // replaces the list.
        search("liday");
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void adRowFollowsAFourthVideoOnlyWhenAnotherFollowsAndNoneWhenRegistered() {
        for (int n = 1; n <= 8; n++) {
            MediaFixture.video("Trip", n + ".mp4", MB, 1000);
        }
        openAlbum();
        // With eight videos, an ad row comes first and another follows the fourth because a fifth
        // exists; none follows the eighth because nothing comes after it.
        assertEquals(Arrays.asList("ad", "1.mp4", "2.mp4", "3.mp4", "4.mp4", "ad", "5.mp4", "6.mp4", "7.mp4", "8.mp4"), names());
        // Setting isRegister in this preferences file makes the next load leave out every ad row.
        main.getSharedPreferences("2018 Media Player", 0).edit().putBoolean("isRegister", true).commit();
        select(R.id.refresh);
        assertEquals(Arrays.asList("1.mp4", "2.mp4", "3.mp4", "4.mp4", "5.mp4", "6.mp4", "7.mp4", "8.mp4"), names());
    }

    @Test
    public void failedRenameSaysTryAgainAndDeletingTheLastVideoShowsNoData() {
        // Set before the activity starts, so the list has no ad row and the only video sits at
        // position 0.
        MediaFixture.context().getSharedPreferences("2018 Media Player", 0).edit().putBoolean("isRegister", true).commit();
        File a = MediaFixture.video("Trip", "a.mp4", MB, 1000);
        openAlbum();
        longPress(0);
        press(R.id.imgedit);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("no/such.mp4");
        // The new name contains a folder that doesn't exist, so the rename fails; the toast
        // appears and the file stays in place.
        ok();
        assertEquals("Try again..", ShadowToast.getTextOfLatestToast());
        assertTrue(a.exists());

        // Selection is still on after the failed rename, so delete acts on a.mp4 without another
        // long press.
        press(R.id.imgdelete);
        ok();
        assertFalse(a.exists());
        // Deleting the last video swaps the list for the no-data text.
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }
}
