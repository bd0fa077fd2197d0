/*
 * Stand-in for GSYVideoPlayer's GSYSampleCallBack (not served): the player's event callbacks with
 * empty bodies, for the app to override. Each gets the URL and (title, player).
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    /** The player started playing the URL. */
    public void onPrepared(String url, Object... objects) {
    }

    /** Start was tapped with no URL set. */
    public void onClickStartError(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    /** The small floating window was closed. */
    public void onQuitSmallWidget(String url, Object... objects) {
    }
}
