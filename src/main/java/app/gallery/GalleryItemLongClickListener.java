/*
 * Long-click handler that ignores its adapter argument and returns false, so the long press is
 * left unconsumed.
 */
package app.gallery;

import android.view.View;

public class GalleryItemLongClickListener implements View.OnLongClickListener{

    public GalleryItemLongClickListener(GalleryFragment.GalleryAdapter adapter) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
