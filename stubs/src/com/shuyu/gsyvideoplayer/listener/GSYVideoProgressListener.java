/*
 * Stand-in for GSYVideoPlayer's GSYVideoProgressListener (not served): playback progress. The
 * stand-in player decodes nothing, so it reports no progress.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
