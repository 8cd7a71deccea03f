/*
 * Main screen that hosts the video album list and the gallery as fragments in R.id.llFragment,
 * each added with its title as both tag and back-stack name. The album list appears once storage
 * read access is held, either at once below API 23 or after request code 22 is granted; onCreate
 * may also send the user to the system write-settings screen. The name on top of the back stack
 * decides where back presses and search text go: search filters the album list or gallery, and
 * back leaves selection mode, pops the gallery or exits on a double press. Selection state is read
 * from static fields on both fragment classes.
 */
package com.normerex.hdonline.saxvideoplayer;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.gallery.ClearFlagRunnable;
import app.gallery.GalleryFragment;
import app.gallery.SearchExpandListener;
import app.gallery.VideoAlbumListFragment;
import app.gallery.adapter.AlbumAdapter;

import com.startapp.sdk.adsbase.StartAppAd;

public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Created in onCreate with the back-exit message and reused, so the second back press can
     * cancel the same toast.
     */
    public Toast toast = null;
    /**
     * Set by the first press of the double-press exit; the runnable posted at that moment runs
     * 2000 ms later.
     */
    public boolean backPressedOnce;
    /**
     * Opened in onCreate from the app's own preferences file in mode 0.
     */
    public SharedPreferences preferences;
    /**
     * Search action item found in onCreateOptionsMenu; null until the menu is created.
     */
    public MenuItem searchItem;

    // Adds the fragment to R.id.llFragment, puts it on the back stack and commits the transaction
    public void addFragment(Fragment fragment, String tag) {
        // Each fragment added this way, including the first album list, first shows a StartApp ad.
        StartAppAd.showAd(this);
        // The tag is also the back-stack name that the back and search handlers read from the top
        // entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.llFragment, fragment, tag).addToBackStack(tag).commit();
    }

    public void rateApp() {
        // Only the market: URI is tried; if nothing handles it a toast is shown and no web
        // fallback is opened.
        StringBuilder rateappStringBuilder = new StringBuilder("market://details?id=");
        rateappStringBuilder.append(getPackageName());
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rateappStringBuilder.toString())));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the store web address as plain text straight to startActivity, without a chooser.
     */
    public final void shareApp() {
        Intent shareintent = new Intent();
        shareintent.setAction(Intent.ACTION_SEND);
        StringBuilder shareappStringBuilder = new StringBuilder("http://play.google.com/store/apps/details?id=");
        shareappStringBuilder.append(getPackageName());
        shareintent.putExtra(Intent.EXTRA_TEXT, shareappStringBuilder.toString());
        shareintent.setType("text/plain");
        startActivity(shareintent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 comes from the write-settings screen opened in onCreate; the result code is
        // ignored and Settings.System.canWrite is checked instead, and success is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == 200 && Settings.System.canWrite(this)) {
            Log.e("TAG", "CODE_WRITE_SETTINGS_PERMISSION success");
        }
    }

    /**
     * Branch order matters: the gallery case is checked only when the back stack holds more than
     * one entry; otherwise back exits on a second press unless album selection mode is on.
     */
    @Override
    public void onBackPressed() {
        // With two or more entries only a gallery entry on top is handled; any other top entry
        // leaves the press without effect.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName() != null && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals(getResources().getString(R.string.title_fragment_gallary))) {
                // In selection mode back leaves that mode instead of navigating: long-click is
                // turned back on and the list is rebuilt from the static videos, or reloaded when
                // they are null or empty.
                if (GalleryFragment.selectionMode) {
                    GalleryFragment galleryFragment = (GalleryFragment) getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.title_fragment_gallary));
                    galleryFragment.enableLongClick();
                    if (GalleryFragment.videos == null || GalleryFragment.videos.size() <= 0) {
                        galleryFragment.loadVideos();
                    } else {
                        galleryFragment.refreshLayout.setVisibility(View.VISIBLE);
                        galleryFragment.noDataText.setVisibility(View.GONE);
                        galleryFragment.adapter = galleryFragment.new GalleryAdapter(GalleryFragment.videos);
                        galleryFragment.listView.setAdapter(galleryFragment.adapter);
                        galleryFragment.adapter.notifyDataSetChanged();
                    }
                    // The static flag is cleared only after the list is reset, and then the
                    // options bar is hidden.
                    GalleryFragment.selectionMode = false;
                    galleryFragment.optionsLayout.setVisibility(View.GONE);
                } else {
                    // Inclusive pop removes the gallery entry and any entry above it, returning to
                    // the entry beneath.
                    getSupportFragmentManager().popBackStack(getResources().getString(R.string.title_fragment_gallary), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() <= 0 || (!VideoAlbumListFragment.selectionMode)) {
            if (this.backPressedOnce) {
                this.toast.cancel();
                finish();
                return;
            }
            this.backPressedOnce = true;
            this.toast.show();
            new Handler().postDelayed(new ClearFlagRunnable(this), 2000);
        } else if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName() != null && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals(getResources().getString(R.string.title_fragment_album))) {
            if (VideoAlbumListFragment.selectionMode) {
                VideoAlbumListFragment albumFragment = (VideoAlbumListFragment) getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.title_fragment_album));
                albumFragment.enableLongClick();
                if (VideoAlbumListFragment.albums == null || VideoAlbumListFragment.albums.size() <= 0) {
                    albumFragment.loadAlbums();
                } else {
                    albumFragment.refreshLayout.setVisibility(View.VISIBLE);
                    albumFragment.emptyText.setVisibility(View.GONE);
                    albumFragment.adapter = new AlbumAdapter(albumFragment.getActivity(), VideoAlbumListFragment.albums);
                    albumFragment.listView.setAdapter(albumFragment.adapter);
                    albumFragment.adapter.notifyDataSetChanged();
                }
                VideoAlbumListFragment.selectionMode = false;
                albumFragment.actionLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        // Elevation is set only when an action bar exists and the device is API 21 or newer, where
        // View.setElevation is available.
        if (!(getSupportActionBar() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
            toolbar.setElevation(getResources().getDimension(R.dimen.app_bar_elevation));
        }
        this.toast = Toast.makeText(this, getResources().getString(R.string.HoBackMsg), Toast.LENGTH_SHORT);
        // Below API 23 storage access is granted at install, so the album list is added at once;
        // otherwise it waits for the result of request 22. An activity recreated with its back
        // stack already has the album list.
        if (getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.title_fragment_album)) != null) {
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            addFragment(new VideoAlbumListFragment(), getResources().getString(R.string.title_fragment_album));
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            addFragment(new VideoAlbumListFragment(), getResources().getString(R.string.title_fragment_album));
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 22);
        }
        // From API 23 the write-settings permission is granted on a system screen; if it is
        // missing, that screen is opened for this package and its return arrives in
        // onActivityResult as request 200.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(getApplicationContext())) {
        } else {
            StringBuilder sb = new StringBuilder("package:");
            sb.append(getPackageName());
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse(sb.toString())), 200);
        }
        this.preferences = getApplicationContext().getSharedPreferences("2018 Media Player", 0);
        this.preferences.getBoolean("isRegister", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        this.searchItem = menu.findItem(R.id.action_search);
        // The action view is cast to the AndroidX SearchView, so the menu item must declare that
        // class as its action view or the cast throws ClassCastException.
        SearchView searchView = (SearchView) this.searchItem.getActionView();
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Typing goes to onQueryTextChange below; expand and collapse go to SearchExpandListener.
        searchView.setOnQueryTextListener(this);
        searchView.getQuery().toString();
        this.searchItem.setOnActionExpandListener(new SearchExpandListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.rate) {
            rateApp();
        } else if (item.getItemId() == R.id.share) {
            // From API 23 sharing needs storage read access; if that is missing, request 22 is
            // sent instead, and its grant adds the album list rather than sharing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                shareApp();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareApp();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 22);
            }
        }
        // Every item, handled here or not, also reaches the default handling.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Nothing is filtered when the back stack is empty; the filter goes to whichever titled
        // fragment is on top.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Each filter call casts the fragment found under the same title used as its
            // back-stack name, so tag and name must match, as addFragment makes them.
            if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName() != null && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals(getResources().getString(R.string.title_fragment_album))) {
                ((VideoAlbumListFragment) getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.title_fragment_album))).filterAlbums(query);
            } else if (!(getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName() == null || !getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals(getResources().getString(R.string.title_fragment_gallary)))) {
                ((GalleryFragment) getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.title_fragment_gallary))).filterVideos(query);
            }
        }
        // Returning false lets SearchView perform its default action, such as showing suggestions.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        // Returning false leaves submission to SearchView's default handling; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 22) {
            // An interrupted request has empty results and counts as cancelled. On grant the album
            // list is added. On denial the request is repeated while the permission is missing and
            // the user may still be asked; after "don't ask again" each request is refused at once.
            if (grantResults.length == 0) {
                return;
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addFragment(new VideoAlbumListFragment(), getResources().getString(R.string.title_fragment_album));
                return;
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 22);
                return;
            } else {
                return;
            }
        }
        // For request 1 a grant needs no action; on denial WRITE_SETTINGS is requested again under
        // the same code while it is still not granted.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else if (checkSelfPermission(Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_SETTINGS}, 1);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
