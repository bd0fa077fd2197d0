/*
 * Stand-in for ExoPlayer's SeekParameters (the app's build has no ExoPlayer): the seek settings
 * a player kernel may take. Only the constant the app names.
 */
package com.google.android.exoplayer2;

public final class SeekParameters {
    /** Seeks land on the next sync frame. */
    public static final SeekParameters NEXT_SYNC = new SeekParameters();

    private SeekParameters() {
    }
}
