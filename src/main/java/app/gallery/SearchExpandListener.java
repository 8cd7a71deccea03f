package app.gallery;

import android.view.MenuItem;

import com.normerex.hdonline.saxvideoplayer.MainActivity;

public class SearchExpandListener implements MenuItem.OnActionExpandListener {

    public final MainActivity activity;

    public SearchExpandListener(MainActivity instance) {
        this.activity = instance;
    }

    /**
     * The search item may always expand and collapse; no action is taken.
     */
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }
}
