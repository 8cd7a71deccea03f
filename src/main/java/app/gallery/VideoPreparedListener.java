/*
 * Runs when the video screen's MediaPlayer is prepared. It stores the player on View_For_lastVideo
 * and starts it unless DurationFormatter.paused is set. It then sizes the seek bar and the
 * end-time text to the duration, starts the ProgressUpdater loop, and loads the audio tracks.
 * Last, it seeks to the position stored in PrefStore under videoPath.
 */
package app.gallery;

import android.media.MediaPlayer;
import android.util.Log;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

import app.gallery.util.DurationFormatter;
import app.gallery.util.PlaybackState;
import app.gallery.prefs.PrefStore;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final View_For_lastVideo video;

    public VideoPreparedListener(View_For_lastVideo video) {
        this.video = video;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        video.mediaPlayer = mp;
        // A player that is already playing is only paused. The size fields and PlaybackState.ready
        // are then left as they were.
        if (video.mediaPlayer.isPlaying()) {
            video.mediaPlayer.pause();
        } else {
            video.videoWidth = mp.getVideoWidth();
            video.videoHeight = mp.getVideoHeight();
            PlaybackState.ready = 1;
            if (!DurationFormatter.paused) {
                video.mediaPlayer.start();
            }
            Log.e(" ", "FFFFFFFFF");
        }
        // getDuration is in milliseconds, the same unit ProgressUpdater feeds into setProgress.
        video.seekBar.setMax(video.mediaPlayer.getDuration());
        video.endTimeView.setText(View_For_lastVideo.formatTime(video.mediaPlayer.getDuration()));
        // The first tick is posted on the seek bar's handler one second from now, and
        // ProgressUpdater then reposts itself.
        video.seekBar.postDelayed(video.progressUpdater, 1000);
        video.loadAudioTracks(mp);
        // Resume from the saved position, if any
        if (PrefStore.get(video.getApplicationContext(), video.videoPath) != null) {
            // With no saved entry, lastPosition keeps its previous value.
            video.lastPosition = PrefStore.get(video.getApplicationContext(), video.videoPath);
        }
        video.mediaPlayer.seekTo(video.lastPosition);
    }
}
