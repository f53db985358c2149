// Stand-in for GiraffePlayer2 (not served): the full-screen player behind GiraffePlayer.play.
package tcking.github.com.giraffeplayer2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;

/** Plays the VideoInfo of its intent full screen, with the platform's media controls. */
public class PlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        VideoInfo info = getIntent().getParcelableExtra(GiraffePlayer.EXTRA_VIDEO_INFO);
        if (info == null || info.uri == null) {
            finish();
            return;
        }
        setRequestedOrientation(info.portraitWhenFullScreen
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(info.bgColor);
        VideoView.Surface surface = new VideoView.Surface(this);
        surface.aspectRatio = info.aspectRatio;
        root.addView(surface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setContentView(root);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(surface);
        surface.setMediaController(controller);
        surface.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(this, "无法播放此视频", Toast.LENGTH_SHORT).show();
            finish();
            return true;
        });
        surface.setVideoPath(info.uri);
        surface.start();
    }
}
