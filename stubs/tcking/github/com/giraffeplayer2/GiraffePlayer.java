// Stand-in for GiraffePlayer2 (not served): only the members the app calls; plays through android.media.MediaPlayer.
package tcking.github.com.giraffeplayer2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

/**
 * The player of one VideoView. Only one player plays at a time: starting one stops the one
 * before. play(...) shows a video full screen in PlayerActivity.
 */
public class GiraffePlayer {

    static final String EXTRA_VIDEO_INFO = "giraffe_video_info";
    private static GiraffePlayer sActive;

    private final VideoView view;
    private MediaPlayer mediaPlayer;
    private boolean mute;
    private Object activeFingerprint;

    GiraffePlayer(VideoView view) {
        this.view = view;
        view.surface.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            applyMute();
        });
        view.surface.setOnCompletionListener(mp -> {
            view.showCover(true);
            deactivate();
        });
        view.surface.setOnErrorListener((mp, what, extra) -> {
            release();
            return true;
        });
    }

    public static void play(Context context, VideoInfo videoInfo) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_INFO, videoInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public GiraffePlayer start() {
        VideoInfo info = view.getVideoInfo();
        if (info.uri == null || info.uri.isEmpty()) {
            return this;
        }
        if (info.fullScreenOnly) {
            play(view.getContext(), info);
            return this;
        }
        if (sActive != null && sActive != this) {
            sActive.release();
        }
        sActive = this;
        activeFingerprint = view.fingerprint;
        view.setBackgroundColor(info.bgColor);
        view.surface.aspectRatio = info.aspectRatio;
        if (mediaPlayer == null) {
            view.surface.setVideoPath(info.uri);
        }
        view.showCover(false);
        view.surface.start();
        return this;
    }

    public GiraffePlayer setMute(boolean mute) {
        this.mute = mute;
        applyMute();
        return this;
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            try {
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException ignored) {
                // released between prepare and now
            }
        }
    }

    void toggle() {
        if (sActive == this && view.surface.isPlaying()) {
            view.surface.pause();
        } else {
            start();
        }
    }

    boolean isActiveFor(Object fingerprint) {
        return sActive == this && (activeFingerprint == null ? fingerprint == null : activeFingerprint.equals(fingerprint));
    }

    void release() {
        view.surface.stopPlayback();
        mediaPlayer = null;
        view.showCover(true);
        deactivate();
    }

    private void deactivate() {
        if (sActive == this) {
            sActive = null;
        }
    }
}
