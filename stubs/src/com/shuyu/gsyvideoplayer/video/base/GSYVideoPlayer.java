/*
 * Stand-in for GSYVideoPlayer's GSYVideoPlayer view (a video player; not served): a plain
 * FrameLayout that decodes nothing. It holds a cover, a title, a back button, a start button and a
 * fullscreen button. Tapping start (or startPlayLogic()) "plays" the URL given by setUp: the URL is
 * recorded in GSYVideoManager.lastPlayedUrl and the callback's onPrepared(url, title, player) runs.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Draws a black frame with a cover, title and buttons but decodes no media, unlike
 * GSYVideoPlayer's view; its state only moves between normal, playing and paused as start, pause,
 * resume and release are called.
 */
public class GSYVideoPlayer extends FrameLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;

    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private String url = "";
    private String title = "";
    private int state = STATE_NORMAL;
    private boolean windowFull;
    private GSYSampleCallBack videoAllCallBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener progressListener;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = CommonUtil.dip2px(context, 36);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(0xFFFFFFFF);
        titleTextView.setPadding(size, 0, 0, 0);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.START));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        startButton = new ImageView(context);
        startButton.setContentDescription("start");
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setContentDescription("fullscreen");
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_PLAYING) {
                    onVideoPause();
                } else if (state == STATE_PAUSE) {
                    onVideoResume(false);
                } else {
                    startPlayLogic();
                }
            }
        });
    }

    /** Sets the URL and title that the next start plays. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored here, whereas GSYVideoPlayer uses it to cache the stream while
        // playing; setUp always returns true.
        this.url = url == null ? "" : url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        return true;
    }

    /** Starts playing the URL from setUp; with no URL the callback gets onClickStartError. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            if (videoAllCallBack != null) videoAllCallBack.onClickStartError(url, title, this);
            return;
        }
        GSYVideoManager.instance().play(this, url);
        state = STATE_PLAYING;
        thumbContainer.setVisibility(INVISIBLE);
        if (videoAllCallBack != null) videoAllCallBack.onPrepared(url, title, this);
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view == null) return;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public GSYSampleCallBack getVideoAllCallBack() {
        return videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInPlayingState() {
        return state == STATE_PLAYING || state == STATE_PAUSE;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** Shows this player over the window (a flag here: the view stays where it is). */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        windowFull = true;
        GSYVideoManager.instance().setFullWindowPlayer(this);
        if (videoAllCallBack != null) videoAllCallBack.onEnterFullscreen(url, title, this);
        return this;
    }

    /** Leaves the window fullscreen that startWindowFullscreen opened. */
    public void quitWindowFullscreen() {
        if (!windowFull) return;
        windowFull = false;
        GSYVideoManager.instance().setFullWindowPlayer(null);
        if (videoAllCallBack != null) videoAllCallBack.onQuitFullscreen(url, title, this);
    }

    /** The player shown over the window, or null when there is none. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return windowFull ? this : null;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !windowFull) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            quitWindowFullscreen();
        }
    }

    /**
     * Pause and resume only switch the state field in this stub; nothing is paused or resumed as
     * in GSYVideoPlayer.
     */
    public void onVideoPause() {
        if (state == STATE_PLAYING) state = STATE_PAUSE;
    }

    public void onVideoResume(boolean seek) {
        if (state == STATE_PAUSE) state = STATE_PLAYING;
    }

    /** Stops playing; the cover shows again. */
    public void release() {
        state = STATE_NORMAL;
        thumbContainer.setVisibility(VISIBLE);
        GSYVideoManager.instance().stopped(this);
    }

    /**
     * Duration and position are fixed at 0 here, unlike GSYVideoPlayer, which reports the media's
     * values.
     */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPositionWhenPlaying() {
        return 0;
    }
}
