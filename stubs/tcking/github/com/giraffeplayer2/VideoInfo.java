// Stand-in for GiraffePlayer2 (not served): only the members the app calls.
package tcking.github.com.giraffeplayer2;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What to play and how: the video's path, aspect ratio (0 keeps the video's shape inside the
 * view, 1 fills the view), the colour around the picture, and the full-screen options.
 */
public class VideoInfo implements Parcelable {

    String uri;
    int aspectRatio;
    int bgColor = Color.BLACK;
    boolean fullScreenOnly;
    boolean portraitWhenFullScreen = true;

    public VideoInfo(String uri) {
        this.uri = uri;
    }

    public VideoInfo setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public VideoInfo setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public VideoInfo setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
        return this;
    }

    public VideoInfo setPortraitWhenFullScreen(boolean portraitWhenFullScreen) {
        this.portraitWhenFullScreen = portraitWhenFullScreen;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeInt(aspectRatio);
        dest.writeInt(bgColor);
        dest.writeInt(fullScreenOnly ? 1 : 0);
        dest.writeInt(portraitWhenFullScreen ? 1 : 0);
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            VideoInfo info = new VideoInfo(in.readString());
            info.aspectRatio = in.readInt();
            info.bgColor = in.readInt();
            info.fullScreenOnly = in.readInt() == 1;
            info.portraitWhenFullScreen = in.readInt() == 1;
            return info;
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
