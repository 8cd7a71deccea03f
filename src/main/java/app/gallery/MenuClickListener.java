package app.gallery;

import android.view.MenuItem;

import b.f.h.e;

import com.normerex.hdonline.saxvideoplayer.MainActivity;

public class MenuClickListener implements e {

    public final MainActivity activity;

    public MenuClickListener(MainActivity instance) {
        this.activity = instance;
    }

    /**
     * Every item is reported as handled, and no action is taken.
     */
    @Override
    public boolean a(MenuItem item) {
        return true;
    }
}
