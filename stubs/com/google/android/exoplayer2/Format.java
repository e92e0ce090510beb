package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's Format: what a track carries. Unknown numbers are -1. */
public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final int bitrate;
    public final int width;
    public final int height;
    public final int channelCount;
    public final String language;

    /**
     * ExoPlayer's Format carries many more fields than the seven kept here.
     */
    public Format(String id, String sampleMimeType, int bitrate, int width, int height, int channelCount,
            String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.channelCount = channelCount;
        this.language = language;
    }
}
