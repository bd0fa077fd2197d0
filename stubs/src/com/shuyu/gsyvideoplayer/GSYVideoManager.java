/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (the shared video kernel; not served): keeps which
 * stand-in player is playing and the last URL played (lastPlayedUrl, for a run to read), and
 * pauses, resumes and releases that player. No kernel decodes anything.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {
    /** The URL of the last play call, or null. */
    public static String lastPlayedUrl;

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYVideoPlayer current;
    private GSYVideoPlayer fullWindowPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The decoding kernel; the stand-in has none. */
    public Object getPlayer() {
        return null;
    }

    /** One player plays at a time: a new play stops the one before. */
    public void play(GSYVideoPlayer player, String url) {
        GSYVideoPlayer previous = current;
        current = player;
        lastPlayedUrl = url;
        if (previous != null && previous != player) previous.release();
    }

    public void stopped(GSYVideoPlayer player) {
        if (current == player) current = null;
    }

    public void setFullWindowPlayer(GSYVideoPlayer player) {
        fullWindowPlayer = player;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) INSTANCE.current.release();
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume(seek);
    }

    /** Leaves window fullscreen; true when a player was shown over the window. */
    public static boolean backFromWindowFull(Context context) {
        if (INSTANCE.fullWindowPlayer == null) return false;
        INSTANCE.fullWindowPlayer.quitWindowFullscreen();
        return true;
    }
}
