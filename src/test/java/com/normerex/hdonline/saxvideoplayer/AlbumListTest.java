/*
 * Robolectric tests of the album list screen. Each test puts videos in named folders through
 * MediaFixture, launches MainActivity and checks the album fragment through its rows, menu,
 * long-press action bar and dialogs. Helpers turn rows into "name:count" strings, or "-" for a
 * placeholder, so assertions compare plain lists. setUp grants read storage so most tests go
 * straight to the list. Steps inside a test share static state such as
 * VideoAlbumListFragment.selectionMode, so their order matters.
 */
package com.normerex.hdonline.saxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.gallery.GalleryFragment;
import app.gallery.VideoAlbumListFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumListTest {
    /**
     * This is the only permission the tests grant or deny.
     */
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, ahead of any MediaFixture.video call the test makes.
        MediaFixture.install();
        shadowOf(app).grantPermissions(READ);
    }

    private MainActivity launch() {
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // finishes work posted during startup before the test reads views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The request for WRITE_SETTINGS that onCreate starts.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static VideoAlbumListFragment albums(MainActivity activity) {
        // The fragment is found by its title string used as tag. Null means the list has not been
        // added yet, as in the permission test before the grant.
        return (VideoAlbumListFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.title_fragment_album));
    }

    private static Menu menu(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.app_bar)).getMenu();
    }

    private static View row(MainActivity activity, int position) {
        ListView list = albums(activity).listView;
        // With a null convertView the adapter inflates a fresh row, so reading a row does not
        // depend on what the ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // The rows as shown, "name:count" or "-" for a placeholder row, in list order.
    private static List<String> rows(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < albums(activity).listView.getAdapter().getCount(); i++) {
            View row = row(activity, i);
            // An invisible itemOfAlbum marks a header row. For a folder Trip holding two videos
            // the entry reads "Trip:2 Video".
            rows.add(row.findViewById(R.id.itemOfAlbum).getVisibility() != View.VISIBLE ? "-"
                    : text(row, R.id.albumName) + ":" + text(row, R.id.albumCount));
        }
        return rows;
    }

    // The album rows, sorted (the list is in bucket id order).
    private static List<String> albumRows(MainActivity activity) {
        List<String> rows = rows(activity);
        rows.removeIf("-"::equals);
        // sort(null) uses natural String order, so "Day1:2 Video" comes before "Trip:1 Video".
        rows.sort(null);
        return rows;
    }

    private static int position(MainActivity activity, String name) {
        List<String> rows = rows(activity);
        for (int i = 0; i < rows.size(); i++) {
            // Matching "name:" rather than the bare name keeps "Trip" from matching a row such as
            // "Trip2:1 Video".
            if (rows.get(i).startsWith(name + ":")) {
                return i;
            }
        }
        throw new AssertionError(name + " not in " + rows);
    }

    // Holds a finger on the album's row for the long-press time.
    private static View longPress(MainActivity activity, String name) {
        // Idling first lets a pending layout finish, so getChildAt and getTop describe the current
        // rows.
        ShadowLooper.idleMainLooper();
        ListView list = albums(activity).listView;
        // getChildAt counts only laid-out children, so the list position is shifted by the first
        // visible one. For example, Trip at position 2 with position 0 first visible is child 2.
        View row = list.getChildAt(position(activity, name) - list.getFirstVisiblePosition());
        touch(list, MotionEvent.ACTION_DOWN, row.getTop() + 5);
        // Advancing by twice the long-press timeout lets the list's pending long-press check fire
        // before ACTION_UP arrives.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        touch(list, MotionEvent.ACTION_UP, row.getTop() + 5);
        // The returned view is the one whose background the selection colours.
        return row.findViewById(R.id.itemOfAlbum);
    }

    private static void touch(View view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, x is fixed at 50 and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50, y, 0));
    }

    private static void press(int button) {
        // Each press acts on the newest AlertDialog, which is the one the click just before it
        // opened. Idling then runs work the button handler posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean noData(MainActivity activity) {
        // Both conditions must hold: the empty text shown and the refresh layout gone.
        return albums(activity).emptyText.getVisibility() == View.VISIBLE
                && albums(activity).refreshLayout.getVisibility() == View.GONE;
    }

    @Test
    public void storagePermissionIsAskedAndOnGrantTheListShows() {
        MediaFixture.video("Movies", "a.mp4", 10, 1000);
        shadowOf(app).denyPermissions(READ);
        MainActivity activity = launch();
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(READ, asked.requestedPermissions[0]);
        // Before the grant, launch asks for READ and adds no album fragment.
        assertNull(albums(activity));

        // An interrupted request (empty results) and a denial with "don't ask again" ask no more;
        // a plain denial asks again.
        activity.onRequestPermissionsResult(22, new String[0], new int[0]);
        // With the rationale flag still false, -1 (PERMISSION_DENIED) is treated as a denial that
        // asks no more.
        activity.onRequestPermissionsResult(22, new String[]{READ}, new int[]{-1});
        // assertSame holds only if no new request object was recorded.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        // With the rationale flag on, the next denial is a plain one and a new request is made.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        activity.onRequestPermissionsResult(22, new String[]{READ}, new int[]{-1});
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());

        shadowOf(app).grantPermissions(READ);
        // 0 is PERMISSION_GRANTED, and after idling the single Movies album is listed.
        activity.onRequestPermissionsResult(22, new String[]{READ}, new int[]{0});
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Movies:1 Video"), albumRows(activity));

        // The album list's own request 22, whose result its handler takes.
        asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).denyPermissions(READ);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, false);
        // These results go to the fragment's own handler with the rationale flag off, so neither
        // may record a new request.
        albums(activity).onRequestPermissionsResult(22, new String[0], new int[0]);
        albums(activity).onRequestPermissionsResult(22, new String[]{READ}, new int[]{-1});
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void listShowsEachFolderWithItsCountAndPlaceholders() {
        // With no videos, launch shows the empty state.
        assertTrue(noData(launch()));

        for (String folder : new String[]{"A", "B", "C", "D", "E"}) {
            MediaFixture.video(folder, "1.mp4", 10, 1000);
        }
        MediaFixture.video("A", "2.mp4", 10, 1000);
        MainActivity activity = launch();
        List<String> rows = rows(activity);
        // There are seven rows: five albums plus two placeholders, one before the first album and
        // one after the fourth.
        assertEquals(7, rows.size());
        assertEquals("-", rows.get(0));
        assertEquals("-", rows.get(5));
        // A shows 2 Video because two files share folder A.
        assertEquals(Arrays.asList("A:2 Video", "B:1 Video", "C:1 Video", "D:1 Video", "E:1 Video"), albumRows(activity));

        // A folder gone from disk, its rows still in the media store.
        File e = MediaFixture.folder("E");
        new File(e, "1.mp4").delete();
        e.delete();
        // E is missing from the expected list, so a load leaves out an album whose folder is no
        // longer on disk.
        assertEquals(Arrays.asList("A:2 Video", "B:1 Video", "C:1 Video", "D:1 Video"), albumRows(launch()));
    }

    @Test
    public void searchListsAlbumsWhoseNameOrAWordStartsWithTheText() {
        MediaFixture.video("My Holiday", "1.mp4", 10, 1000);
        MediaFixture.video("Work", "1.mp4", 10, 1000);
        MainActivity activity = launch();
        SearchView search = (SearchView) menu(activity).findItem(R.id.action_search).getActionView();

        // "HOL" matches the word "Holiday" whatever its case. rows is compared here, so the
        // filtered list has no placeholder row.
        search.setQuery("HOL", false);
        assertEquals(Arrays.asList("My Holiday:1 Video"), rows(activity));
        // Clearing the query brings back both albums and the leading placeholder.
        search.setQuery("", false);
        assertEquals(2, albumRows(activity).size());
        assertEquals("-", rows(activity).get(0));
        search.setQuery("zzz", false);
        assertTrue(noData(activity));
    }

    @Test
    public void refreshMenuItemAndPullDownReloadTheList() {
        MediaFixture.video("A", "1.mp4", 10, 1000);
        MainActivity activity = launch();
        MediaFixture.video("B", "1.mp4", 10, 1000);
        // The refresh item picks up album B, which was added after launch.
        menu(activity).performIdentifierAction(R.id.refresh, 0);
        assertEquals(Arrays.asList("A:1 Video", "B:1 Video"), albumRows(activity));

        MediaFixture.video("C", "1.mp4", 10, 1000);
        // The pull-down gesture reloads the list in the same way and adds C.
        MediaFixture.pullDown(albums(activity).refreshLayout);
        assertEquals(Arrays.asList("A:1 Video", "B:1 Video", "C:1 Video"), albumRows(activity));
    }

    @Test
    public void longPressSelectsAnAlbumForEditDeleteShareAndInfo() {
        MediaFixture.video("Trip", "1.mp4", 10, 1000);
        MediaFixture.video("Trip", "2.mp4", 10, 1000);
        MediaFixture.video("Work", "1.mp4", 10, 1000);
        File trip = MediaFixture.folder("Trip");
        MainActivity activity = launch();
        VideoAlbumListFragment fragment = albums(activity);

        // The long press enters selection mode, shows the action bar and paints the row
        // greySelect.
        View row = longPress(activity, "Trip");
        assertTrue(VideoAlbumListFragment.selectionMode);
        assertEquals(View.VISIBLE, fragment.actionLayout.getVisibility());
        assertEquals(activity.getColor(R.color.greySelect), ((ColorDrawable) row.getBackground()).getColor());

        // The info dialog shows the selected album's name, folder path and video count.
        fragment.infoButton.performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Trip", text(info.getWindow().getDecorView(), R.id.title));
        assertEquals(trip.getPath(), text(info.getWindow().getDecorView(), R.id.location));
        assertEquals("2 Video", text(info.getWindow().getDecorView(), R.id.count));
        info.dismiss();

        fragment.shareButton.performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        fragment.deleteButton.performClick();
        // CANCEL leaves both the folder and the list as they were.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(trip.isDirectory());
        assertEquals(Arrays.asList("Trip:2 Video", "Work:1 Video"), albumRows(activity));

        fragment.editButton.performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Journey");
        press(DialogInterface.BUTTON_POSITIVE);
        // The folder is moved with its contents, and the reloaded list shows Journey.
        assertFalse(trip.exists());
        assertTrue(new File(trip.getParentFile(), "Journey/2.mp4").isFile());
        assertEquals(Arrays.asList("Journey:2 Video", "Work:1 Video"), albumRows(activity));

        // Selection mode is still on after the rename. Back leaves selection mode and hides the
        // bar rather than finishing the activity.
        activity.onBackPressed();
        assertFalse(VideoAlbumListFragment.selectionMode);
        assertEquals(View.GONE, fragment.actionLayout.getVisibility());
        assertFalse(activity.isFinishing());

        longPress(activity, "Work");
        fragment.deleteButton.performClick();
        // OK on delete removes the folder and ends selection mode.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(trip.getParentFile(), "Work").exists());
        assertEquals(Arrays.asList("Journey:2 Video"), albumRows(activity));
        assertFalse(VideoAlbumListFragment.selectionMode);
    }

    @Test
    public void afterASearchALongPressActsOnTheSearchedAlbum() {
        MediaFixture.video("Trip", "1.mp4", 10, 1000);
        File work = MediaFixture.video("Work", "1.mp4", 10, 1000).getParentFile();
        MainActivity activity = launch();
        VideoAlbumListFragment fragment = albums(activity);
        ((SearchView) menu(activity).findItem(R.id.action_search).getActionView()).setQuery("work", false);
        longPress(activity, "Work");
        fragment.infoButton.performClick();
        assertEquals("Work", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        ShadowDialog.getLatestDialog().dismiss();

        fragment.deleteButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(work.exists());
        assertEquals(Arrays.asList("Trip:1 Video"), albumRows(activity));
    }

    @Test
    public void tappingAnAlbumOpensItsVideos() {
        MediaFixture.video("Trip", "1.mp4", 10, 1000);
        MainActivity activity = launch();
        // Clicking itemOfAlbum adds a GalleryFragment tagged with the gallery title.
        row(activity, position(activity, "Trip")).findViewById(R.id.itemOfAlbum).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.title_fragment_gallary)) instanceof GalleryFragment);
        ActionBar bar = activity.getSupportActionBar();
        // The action bar takes the album's name and shows the up arrow.
        assertEquals("Trip", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        MainActivity activity = launch();
        activity.onBackPressed();
        // The first back press only shows the HoBackMsg toast.
        assertEquals(activity.getString(R.string.HoBackMsg), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After 2000 ms the window has passed, so the next back press only toasts again.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // A second press straight after the toast finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStoreOrToastsAndShareSendsTheLink() {
        MainActivity activity = launch();
        String id = activity.getPackageName();
        menu(activity).performIdentifierAction(R.id.rate, 0);
        assertEquals("market://details?id=" + id, shadowOf(activity).getNextStartedActivity().getDataString());

        menu(activity).performIdentifierAction(R.id.share, 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends the store link for the same package as text.
        assertEquals("http://play.google.com/store/apps/details?id=" + id, share.getStringExtra(Intent.EXTRA_TEXT));

        // checkActivities(true) makes starting an activity that nothing handles throw, so rate
        // falls back to the toast.
        shadowOf(app).checkActivities(true);
        menu(activity).performIdentifierAction(R.id.rate, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nameFilterMatchesAPrefixOfTheWholeNameOrOfAWordOnce() {
        MediaFixture.video("My Holiday", "1.mp4", 10, 1000);
        MediaFixture.video("Mystery", "1.mp4", 10, 1000);
        MainActivity activity = launch();
        VideoAlbumListFragment fragment = albums(activity);

        // "my" is a prefix of "My Holiday" and of "Mystery". With only two rows there is no
        // placeholder.
        fragment.filterAlbums("my");
        assertEquals(Arrays.asList("My Holiday:1 Video", "Mystery:1 Video"), albumRows(activity));
        assertEquals(2, rows(activity).size());
        // "my h" matches only a prefix of the whole name "My Holiday".
        fragment.filterAlbums("my h");
        assertEquals(Arrays.asList("My Holiday:1 Video"), rows(activity));
        // "day" lies inside the word "Holiday" but starts no word, so nothing matches.
        fragment.filterAlbums("day");
        assertTrue(noData(activity));
        // "holidays" is longer than the word it starts, so nothing matches.
        fragment.filterAlbums("holidays");
        assertTrue(noData(activity));
    }

    // Placeholder rows as "-", albums as "A".
    private static String pattern(MainActivity activity) {
        StringBuilder out = new StringBuilder();
        for (String row : rows(activity)) {
            out.append(row.equals("-") ? "-" : "A");
        }
        return out.toString();
    }

    @Test
    public void placeholdersOpenTheListAndFollowEveryFourthAlbumWhileAdsShow() {
        for (int i = 1; i <= 8; i++) {
            MediaFixture.video("F" + i, "1.mp4", 10, 1000);
        }
        MainActivity activity = launch();
        // With eight albums, a placeholder comes first and after every fourth album.
        assertEquals("-AAAA-AAAA", pattern(activity));

        MediaFixture.video("F9", "1.mp4", 10, 1000);
        albums(activity).loadAlbums();
        // A ninth album adds another placeholder and then that album.
        assertEquals("-AAAA-AAAA-A", pattern(activity));

        // commit writes isRegister at once, which turns ads off in AdHelper, so the next load has
        // no placeholders.
        app.getSharedPreferences("2018 Media Player", 0).edit().putBoolean("isRegister", true).commit();
        albums(activity).loadAlbums();
        assertEquals("AAAAAAAAA", pattern(activity));
    }

    @Test
    public void anAlbumIsTheFolderOfItsVideosNotItsSubfolders() {
        File trip = MediaFixture.video("Trip", "1.mp4", 10, 1000).getParentFile();
        MediaFixture.video("Trip/Day1", "1.mp4", 10, 1000);
        MediaFixture.video("Trip/Day1", "2.mp4", 10, 1000);
        MainActivity activity = launch();
        // Day1 is an album of its own with its two videos, and Trip counts only the file directly
        // inside it.
        assertEquals(Arrays.asList("Day1:2 Video", "Trip:1 Video"), albumRows(activity));

        longPress(activity, "Day1");
        albums(activity).infoButton.performClick();
        View info = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The info location of the nested album is the subfolder's own path.
        assertEquals(new File(trip, "Day1").getPath(), text(info, R.id.location));
    }
}
