/*
 * Handles a pick in the audio track dialog and records the picked index on the video screen. The
 * last entry of audioTracks mutes the music stream, and any other entry restores the saved volume
 * and selects that player track. The dialog is dismissed in both cases.
 */
package app.gallery;

import android.content.DialogInterface;
import android.media.AudioManager;
import android.util.Log;

import com.normerex.hdonline.saxvideoplayer.View_For_lastVideo;

public class AudioTrackClickListener implements DialogInterface.OnClickListener {

    public final AudioTrackMenuListener owner;

    public AudioTrackClickListener(AudioTrackMenuListener audioTrackMenuListener) {
        this.owner = audioTrackMenuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        View_For_lastVideo video = owner.video;
        video.audioTrackIndex = which;
        // With three entries, index 2 mutes the stream, while 0 or 1 select a real track.
        if (which == video.audioTracks.size() - 1) {
            Log.e("disable", " hu");
            owner.video.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            dialog.dismiss();
        } else {
            owner.video.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, owner.video.currentVolume, 0);
            // The player's track index is stored as text under "trackPosition"; parseInt throws if
            // that value is absent or not numeric.
            owner.video.mediaPlayer.selectTrack(Integer.parseInt(owner.video.audioTracks.get(which).get("trackPosition")));
            Log.e("bnbn", "onClick: " + which);
            dialog.dismiss();
        }
    }
}
