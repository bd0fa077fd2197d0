/*
 * Stand-in for GSYVideoPlayer's GSYVideoHelper (not served): one stand-in player shared by the rows
 * of a list. Rows register their cover, container and play button with addVideoPlayer; startPlay
 * moves the player into the container of the position set by setPlayPositionAndTag and plays the
 * helper builder's URL. The player can float in a small window over the screen (showSmallVideo),
 * go full in the full-view container (its fullscreen button) and come back.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GSYVideoHelper {
    private final Context context;
    private final StandardGSYVideoPlayer gsyVideoPlayer;
    private ViewGroup fullViewContainer;
    private GSYVideoHelperBuilder gsyVideoOptionBuilder;
    private int playPosition = -1;
    private String playTAG = "";
    private boolean small;
    private boolean full;
    /** tag + "#" + position -> {row container, play button} of the rows bound last. */
    private final Map<String, View[]> rows = new HashMap<>();

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.context = context;
        this.gsyVideoPlayer = player;
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (full) backFromFull(); else showFull();
            }
        });
    }

    public void setFullViewContainer(ViewGroup fullViewContainer) {
        this.fullViewContainer = fullViewContainer;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder gsyVideoOptionBuilder) {
        this.gsyVideoOptionBuilder = gsyVideoOptionBuilder;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return gsyVideoPlayer;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTAG;
    }

    public void setPlayPositionAndTag(int playPosition, String playTAG) {
        this.playPosition = playPosition;
        this.playTAG = playTAG;
    }

    public boolean isSmall() {
        return small;
    }

    public boolean isFull() {
        return full;
    }

    /** A row binds: its container shows the player when it is the one playing, else its cover. */
    public void addVideoPlayer(int position, View imgView, String tag, ViewGroup container, View playBtn) {
        for (Iterator<View[]> it = rows.values().iterator(); it.hasNext(); ) {
            if (it.next()[0] == container) it.remove();
        }
        rows.put(tag + "#" + position, new View[]{container, playBtn});
        if (position == playPosition && tag.equals(playTAG) && gsyVideoPlayer.isInPlayingState() && !small && !full) {
            moveInto(container, null);
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            container.removeAllViews();
            detach(imgView);
            container.addView(imgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    /** Plays the builder's URL in the row of the play position. */
    public void startPlay() {
        if (small) smallVideoToNormal();
        View[] row = rows.get(playTAG + "#" + playPosition);
        if (row != null) {
            moveInto((ViewGroup) row[0], null);
            row[1].setVisibility(View.INVISIBLE);
        }
        gsyVideoOptionBuilder.build(gsyVideoPlayer);
        gsyVideoPlayer.startPlayLogic();
    }

    public void releaseVideoPlayer() {
        detach(gsyVideoPlayer);
        gsyVideoPlayer.release();
        playPosition = -1;
        playTAG = "";
        small = false;
        full = false;
    }

    /** Floats the player in a window of the given size at the screen's bottom right. */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        moveInto(content, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        small = true;
    }

    /** Puts a floating player back into its row; nothing when it is not floating. */
    public void smallVideoToNormal() {
        if (!small) return;
        small = false;
        backToRow();
    }

    /** Leaves full view; false when the player was not full. */
    public boolean backFromFull() {
        if (!full) return false;
        full = false;
        backToRow();
        if (gsyVideoPlayer.getVideoAllCallBack() != null) {
            gsyVideoPlayer.getVideoAllCallBack().onQuitFullscreen(gsyVideoPlayer.getUrl(), gsyVideoPlayer.getTitle(), gsyVideoPlayer);
        }
        return true;
    }

    private void showFull() {
        ViewGroup target = fullViewContainer != null ? fullViewContainer
                : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        moveInto(target, null);
        full = true;
        if (gsyVideoPlayer.getVideoAllCallBack() != null) {
            gsyVideoPlayer.getVideoAllCallBack().onEnterFullscreen(gsyVideoPlayer.getUrl(), gsyVideoPlayer.getTitle(), gsyVideoPlayer);
        }
    }

    private void backToRow() {
        View[] row = rows.get(playTAG + "#" + playPosition);
        if (row != null) {
            moveInto((ViewGroup) row[0], null);
            row[1].setVisibility(View.INVISIBLE);
        } else {
            detach(gsyVideoPlayer);
        }
    }

    private void moveInto(ViewGroup parent, ViewGroup.LayoutParams params) {
        if (gsyVideoPlayer.getParent() == parent) return;
        detach(gsyVideoPlayer);
        if (parent == null) return;
        if (!(parent.getId() == android.R.id.content) && parent != fullViewContainer) parent.removeAllViews();
        parent.addView(gsyVideoPlayer, params != null ? params
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static void detach(View view) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    /** The helper's options: GSYVideoOptionBuilder plus whether full view hides the bars. */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
        protected boolean hideActionBar;
        protected boolean hideStatusBar;

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            this.hideActionBar = hideActionBar;
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }
    }
}
