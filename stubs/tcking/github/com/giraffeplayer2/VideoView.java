// Stand-in for GiraffePlayer2 (not served): only the members the app calls; plays through android.widget.VideoView.
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An inline player: the picture (android.widget.VideoView) under a cover image. A tap pauses or
 * resumes the playing video, or starts it.
 */
public class VideoView extends FrameLayout {

    final Surface surface;
    private final ImageView coverView;
    private final VideoInfo videoInfo = new VideoInfo(null);
    private GiraffePlayer player;
    Object fingerprint;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> getPlayer().toggle());
    }

    public VideoView setVideoPath(String path) {
        if (path != null && !path.equals(videoInfo.uri) && player != null) {
            player.release();
        }
        videoInfo.uri = path;
        return this;
    }

    public VideoView setFingerprint(Object fingerprint) {
        this.fingerprint = fingerprint;
        return this;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public GiraffePlayer getPlayer() {
        if (player == null) {
            player = new GiraffePlayer(this);
        }
        return player;
    }

    public ImageView getCoverView() {
        return coverView;
    }

    /** True while this view (with its current fingerprint) holds the one playing player. */
    public boolean isCurrentActivePlayer() {
        return player != null && player.isActiveFor(fingerprint);
    }

    void showCover(boolean show) {
        coverView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /** android.widget.VideoView that fills its parent when the aspect ratio is 1. */
    static class Surface extends android.widget.VideoView {
        int aspectRatio;

        Surface(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (aspectRatio == 1) {
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
