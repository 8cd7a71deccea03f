package com.normerex.hdonline.saxvideoplayer;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import b.a.a.m;
import b.i.a.g;
import b.i.a.t;

import app.gallery.ClearFlagRunnable;
import app.gallery.GalleryFragment;
import app.gallery.MenuClickListener;
import app.gallery.VideoAlbumListFragment;
import app.gallery.adapter.AlbumAdapter;

import com.startapp.sdk.adsbase.StartAppAd;

import java.io.PrintWriter;
import java.lang.reflect.Modifier;

/**
 * The back-stack name given to addFragment is what onBackPressed and onQueryTextChange compare
 * with title_fragment_album and title_fragment_gallary to find the fragment on top.
 */
public class MainActivity extends m implements SearchView.c_2 {
    public Toast toast = null;
    public boolean backPressedOnce;
    public SharedPreferences preferences;
    public MenuItem searchItem;

    // Adds the fragment to R.id.llFragment, puts it on the back stack and commits the transaction
    public void addFragment(g fragmen, String str) {
        // An ad is shown on every fragment add, before the transaction runs.
        StartAppAd.showAd(this);
        b.i.a.a_2 transaction = (b.i.a.a_2) d().a();
        Class cls = fragmen.getClass();
        int modifiers = cls.getModifiers();
        // The fragment must be recreatable from instance state, so anonymous, non-public and
        // non-static inner classes are rejected before anything is changed.
        if (cls.isAnonymousClass() || !Modifier.isPublic(modifiers) || (cls.isMemberClass() && !Modifier.isStatic(modifiers))) {
            throw new IllegalStateException(new StringBuilder("Fragment ").append(cls.getCanonicalName()).append(" must be a public static class to be ").append(" properly recreated from").append(" instance state.").toString());
        }
        fragmen.t = transaction.a;
        // A null str leaves the tag as it is; an existing different tag throws rather than being
        // overwritten.
        if (str != null) {
            String currentTag = fragmen.B;
            if (currentTag == null || str.equals(currentTag)) {
                fragmen.B = str;
            } else {
                throw new IllegalStateException("Can't change tag of fragment " + fragmen + ": was " + fragmen.B + " now " + str);
            }
        }
        int containerId = fragmen.z;
        // An unset container (0) or R.id.llFragment is accepted; any other container throws.
        if (containerId == 0 || containerId == R.id.llFragment) {
            fragmen.z = R.id.llFragment;
            fragmen.A = R.id.llFragment;
            transaction.a(new b.i.a.a_2.a_3(2, fragmen));
            if (!transaction.j) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            // str is stored in k, the name later read from the top entry by the back and search
            // handlers.
            transaction.i = true;
            transaction.k = str;
            // A transaction can be committed only once; a second commit throws.
            if (transaction.l) {
                throw new IllegalStateException("commit already called");
            }
            // The verbose dump runs only when t.a_5 is set.
            if (t.a_5) {
                Log.v("FragmentManager", "Commit: " + transaction);
                b.f.g.a_2 logWriter = new b.f.g.a_2("FragmentManager");
                PrintWriter writer = new PrintWriter(logWriter);
                transaction.a("  ", null, writer, null);
                writer.close();
            }
            transaction.l = true;
            // i was set true above, so m is never -1 when reached from this method.
            if (transaction.i) {
                transaction.m = transaction.a.a(transaction);
            } else {
                transaction.m = -1;
            }
            transaction.a.a(transaction, false);
            int backStackIndex = transaction.m;
        } else {
            throw new IllegalStateException("Can't change container ID of fragment " + fragmen + ": was " + fragmen.z + " now 2131230875");
        }
    }

    /**
     * Unlike HomeActivity.rate there is no web fallback; a missing store app only shows a long
     * toast.
     */
    public void rateApp() {
        StringBuilder rateappStringBuilder = new StringBuilder("market://details?id=");
        rateappStringBuilder.append(getPackageName());
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(rateappStringBuilder.toString())));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this, "You don't have Google Play installed", 1).show();
        }
    }

    public final void shareApp() {
        Intent shareintent = new Intent();
        shareintent.setAction("android.intent.action.SEND");
        StringBuilder shareappStringBuilder = new StringBuilder("http://play.google.com/store/apps/details?id=");
        shareappStringBuilder.append(getPackageName());
        shareintent.putExtra("android.intent.extra.TEXT", shareappStringBuilder.toString());
        shareintent.setType("text/plain");
        startActivity(shareintent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // canWrite exists from API 23; 200 matches the request started in onCreate, and a refusal
        // is not acted on.
        if (Build.VERSION.SDK_INT >= 23 && requestCode == 200 && Settings.System.canWrite(this)) {
            Log.e("TAG", "CODE_WRITE_SETTINGS_PERMISSION success");
        }
    }

    /**
     * Branch order matters: the gallery case is checked only when d().b() exceeds 1; otherwise
     * back exits on a second press unless album selection mode is on.
     */
    @Override
    public void onBackPressed() {
        if (d().b() > 1) {
            if (((b.i.a.a_2) d().a(d().b() - 1)).k != null && ((b.i.a.a_2) d().a(d().b() - 1)).k.equals(getResources().getString(R.string.title_fragment_gallary))) {
                // In selection mode, back leaves selection mode and restores the full list instead
                // of navigating.
                if (GalleryFragment.selectionMode) {
                    GalleryFragment galleryFragment = (GalleryFragment) d().a(getResources().getString(R.string.title_fragment_gallary));
                    galleryFragment.enableLongClick();
                    // A null or empty cached list is reloaded; otherwise the static list is reused
                    // with a new adapter.
                    if (GalleryFragment.videos == null || GalleryFragment.videos.size() <= 0) {
                        galleryFragment.loadVideos();
                    } else {
                        galleryFragment.refreshLayout.setVisibility(View.VISIBLE);
                        galleryFragment.noDataText.setVisibility(View.GONE);
                        galleryFragment.adapter = galleryFragment.new GalleryAdapter(GalleryFragment.videos);
                        galleryFragment.listView.setAdapter(galleryFragment.adapter);
                        galleryFragment.adapter.notifyDataSetChanged();
                    }
                    GalleryFragment.selectionMode = false;
                    galleryFragment.optionsLayout.setVisibility(View.GONE);
                } else {
                    d().a(getResources().getString(R.string.title_fragment_gallary), 1);
                }
            }
        } else if (d().b() <= 0 || (!VideoAlbumListFragment.selectionMode)) {
            // The flag set below is what makes a second press finish; ClearFlagRunnable is posted
            // 2000 ms later.
            if (this.backPressedOnce) {
                // toast is built in onCreate, so it is non-null here.
                this.toast.cancel();
                finish();
                return;
            }
            this.backPressedOnce = true;
            this.toast.show();
            new Handler().postDelayed(new ClearFlagRunnable(this), 2000);
        } else if (((b.i.a.a_2) d().a(d().b() - 1)).k != null && ((b.i.a.a_2) d().a(d().b() - 1)).k.equals(getResources().getString(R.string.title_fragment_album))) {
            if (VideoAlbumListFragment.selectionMode) {
                VideoAlbumListFragment albumFragment = (VideoAlbumListFragment) d().a(getResources().getString(R.string.title_fragment_album));
                albumFragment.enableLongClick();
                if (VideoAlbumListFragment.albums == null || VideoAlbumListFragment.albums.size() <= 0) {
                    albumFragment.loadAlbums();
                } else {
                    albumFragment.refreshLayout.setVisibility(View.VISIBLE);
                    albumFragment.emptyText.setVisibility(View.GONE);
                    albumFragment.adapter = new AlbumAdapter(albumFragment.e(), VideoAlbumListFragment.albums);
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
        a(toolbar);
        // setElevation exists only from API 21.
        if (!(i() == null || Build.VERSION.SDK_INT < 21)) {
            toolbar.setElevation(getResources().getDimension(R.dimen.app_bar_elevation));
        }
        // Built once with the short duration and reused by every back press.
        this.toast = Toast.makeText(this, getResources().getString(R.string.HoBackMsg), 0);
        // Below API 23 storage access is granted at install, so the album list is added at once;
        // otherwise it waits for the result of request 22. An activity recreated with its back
        // stack already has the album list.
        if (d().a(getResources().getString(R.string.title_fragment_album)) != null) {
        } else if (Build.VERSION.SDK_INT < 23) {
            addFragment(new VideoAlbumListFragment(), getResources().getString(R.string.title_fragment_album));
        } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0) {
            addFragment(new VideoAlbumListFragment(), getResources().getString(R.string.title_fragment_album));
        } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 22);
        }
        // WRITE_SETTINGS cannot be asked for through requestPermissions; the user grants it in the
        // system screen, and the result comes back with code 200.
        if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(getApplicationContext())) {
        } else {
            StringBuilder sb = new StringBuilder("package:");
            sb.append(getPackageName());
            startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse(sb.toString())), 200);
        }
        this.preferences = getApplicationContext().getSharedPreferences("2018 Media Player", 0);
        this.preferences.getBoolean("isRegister", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        this.searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) this.searchItem.getActionView();
        // Input type 1 is plain text.
        searchView.setInputType(1);
        // Text changes arrive in onQueryTextChange below.
        searchView.setOnQueryTextListener(this);
        searchView.getQuery().toString();
        this.searchItem.setOnActionExpandListener(new b.f.h.d(new MenuClickListener(this)));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.rate) {
            rateApp();
        } else if (item.getItemId() == R.id.share) {
            if (Build.VERSION.SDK_INT < 23) {
                shareApp();
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0) {
                shareApp();
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 22);
            }
        }
        // Returns the superclass result, so rate and share are not reported as consumed here.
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
        // Nothing is filtered when d().b() is 0; the filter goes to whichever titled fragment is
        // on top.
        if (d().b() > 0) {
            if (((b.i.a.a_2) d().a(d().b() - 1)).k != null && ((b.i.a.a_2) d().a(d().b() - 1)).k.equals(getResources().getString(R.string.title_fragment_album))) {
                ((VideoAlbumListFragment) d().a(getResources().getString(R.string.title_fragment_album))).filterAlbums(query);
            } else if (!(((b.i.a.a_2) d().a(d().b() - 1)).k == null || !((b.i.a.a_2) d().a(d().b() - 1)).k.equals(getResources().getString(R.string.title_fragment_gallary)))) {
                ((GalleryFragment) d().a(getResources().getString(R.string.title_fragment_gallary))).filterVideos(query);
            }
        }
        // Returning false leaves the default SearchView handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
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
            } else if (grantResults[0] == 0) {
                addFragment(new VideoAlbumListFragment(), getResources().getString(R.string.title_fragment_album));
                return;
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0
                    && shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 22);
                return;
            } else {
                return;
            }
        }
        if (requestCode == 1) {
            if (grantResults[0] == 0) {
            } else if (checkSelfPermission("android.permission.WRITE_SETTINGS") != 0) {
                requestPermissions(new String[]{"android.permission.WRITE_SETTINGS"}, 1);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
