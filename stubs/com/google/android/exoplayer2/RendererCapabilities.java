package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's renderer support flags. */
public interface RendererCapabilities {
    /** The track is fully supported. */
    int FORMAT_HANDLED = 4;
    /** The renderer can switch between the group's tracks seamlessly. */
    int ADAPTIVE_SEAMLESS = 16;
}
