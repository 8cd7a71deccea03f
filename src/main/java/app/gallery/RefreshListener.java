/*
 * Reloads the gallery fragment's videos whenever the user pulls down its swipe-to-refresh layout.
 */
package app.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GalleryFragment owner;

    public RefreshListener(GalleryFragment galleryFragment) {
        owner = galleryFragment;
    }

    @Override
    public void onRefresh() {
        owner.loadVideos();
    }
}
