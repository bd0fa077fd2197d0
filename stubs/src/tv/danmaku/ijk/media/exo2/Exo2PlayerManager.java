/*
 * Stand-in for GSYVideoPlayer's Exo2PlayerManager (the ExoPlayer kernel; not served): a video
 * kernel is a decoder, so this only keeps the seek setting it is given. The stand-in player runs
 * no kernel, so GSYVideoManager.getPlayer() never returns one of these.
 */
package tv.danmaku.ijk.media.exo2;

import com.google.android.exoplayer2.SeekParameters;

public class Exo2PlayerManager {
    private SeekParameters seekParameters;

    public void setSeekParameter(SeekParameters seekParameters) {
        this.seekParameters = seekParameters;
    }
}
