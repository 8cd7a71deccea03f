/*
 * Pull-to-refresh handler that reloads the album list through the fragment's loadAlbums on each
 * refresh gesture.
 */
package app.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final VideoAlbumListFragment fragment;

    public SwipeRefreshListener(VideoAlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadAlbums();
    }
}
