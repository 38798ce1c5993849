package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Jzvd video player (the served versions lack resetAllVideos). It renders no
 * video, only a black box: it keeps the source, the title and the play state that pages drive.
 */
public class Jzvd extends FrameLayout {
    public static Jzvd CURRENT_JZVD;
    public static int VIDEO_IMAGE_DISPLAY_TYPE;

    public String url;
    public String title;
    public boolean playing;

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The screen argument is ignored in this stub, whereas Jzvd uses it to set the player's screen
     * mode.
     */
    public void setUp(String url, String title, int screen) {
        this.url = url;
        this.title = title;
    }

    public void startVideo() {
        resetAllVideos();
        CURRENT_JZVD = this;
        playing = true;
    }

    public static void setVideoImageDisplayType(int type) {
        VIDEO_IMAGE_DISPLAY_TYPE = type;
    }

    public static void resetAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.playing = false;
            CURRENT_JZVD = null;
        }
    }

    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.playing = false;
        }
    }

    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.playing = true;
        }
    }
}
