/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (a video player view; not served): the
 * plain FrameLayout player of video.base.GSYVideoPlayer, usable in XML layouts.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
