/*
 * Lets layouts here name changge's MQVideoPlayer under this package; the constructor only
 * forwards.
 */
package com.valsanor.cadedu.main.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MQVideoPlayer extends com.mimevan.changge.main.widget.MQVideoPlayer {

    public MQVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
