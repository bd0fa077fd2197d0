/*
 * Stand-in for GSYVideoPlayer's NormalGSYVideoPlayer (a video player view; not served): the
 * StandardGSYVideoPlayer stand-in under the name the app uses for list players.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {
    public NormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
