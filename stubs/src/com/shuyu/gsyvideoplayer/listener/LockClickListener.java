/*
 * Stand-in for GSYVideoPlayer's LockClickListener (not served): told when the player's screen
 * lock is switched. The stand-in player has no lock button.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
