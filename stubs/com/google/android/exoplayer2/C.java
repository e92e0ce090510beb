package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's constants: the track types a renderer plays. */
public final class C {
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;

    private C() {
    }
}
