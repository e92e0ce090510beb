package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer's TrackSelection; an override names the Factory of its kind. */
public interface TrackSelection {
    /**
     * Declares no methods, unlike ExoPlayer's Factory, which creates selections.
     */
    interface Factory {
    }
}
