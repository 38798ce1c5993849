/*
 * Jzvd player with a public recyclePlay flag and its setter; the code here only stores the flag
 * and adds no other behavior.
 */
package com.mimevan.changge.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.Jzvd;

/** The app's video player: Jzvd, told whether its video plays in a loop. */
public class MQVideoPlayer extends Jzvd {
    public boolean recyclePlay;

    public MQVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclePlay(boolean recyclePlay) {
        this.recyclePlay = recyclePlay;
    }
}
