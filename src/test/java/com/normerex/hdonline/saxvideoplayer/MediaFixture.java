package com.normerex.hdonline.saxvideoplayer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import app.gallery.GalleryFragment;
import app.gallery.VideoAlbumListFragment;
import app.gallery.util.DurationFormatter;
import app.gallery.util.PlaybackState;

import device.MediaStoreProvider;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * What the tests share: the device's media store with video files on disk, and the app's static
 * state put back as a new process has it.
 */
public final class MediaFixture {
    private MediaFixture() {
    }

    /** Registers the media store stand-in and clears the app's static state. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        GalleryFragment.videos = new ArrayList<>();
        GalleryFragment.selectionMode = false;
        VideoAlbumListFragment.albums = new ArrayList<>();
        VideoAlbumListFragment.selectionMode = false;
        View_For_lastVideo.controlsLocked = false;
        DurationFormatter.resumePosition = 0;
        DurationFormatter.paused = false;
        PlaybackState.state = 0;
        PlaybackState.panelState = 0;
        PlaybackState.controlsState = 0;
        PlaybackState.filterText = null;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A folder under the device's storage. */
    public static File folder(String name) {
        File folder = new File(context().getExternalFilesDir(null), name);
        folder.mkdirs();
        return folder;
    }

    /**
     * Writes a video file of the given size in folder, registers its duration and size in
     * pixels for the metadata retriever, and has the scanner index it.
     */
    public static File video(String folder, String name, long bytes, int durationMs) {
        File file = new File(folder(folder), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        scan(file);
        return file;
    }

    /** Has the scanner index (or drop) the path, as the device does after a change. */
    public static void scan(File file) {
        MediaScannerConnection.scanFile(context(), new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Pulls the list down from its top as a finger does. The library then starts its spinner and
     * calls the refresh listener when the spinner's animation ends, which takes a drawn frame
     * that the host does not make: here the listener is called in its place.
     */
    public static void pullDown(SwipeRefreshLayout swipe) {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 310, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 310, 0));
        if (!swipe.isRefreshing()) {
            throw new AssertionError("the pull did not start the spinner");
        }
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
        if (swipe.isRefreshing()) {
            throw new AssertionError("the reload did not stop the spinner");
        }
    }
}
