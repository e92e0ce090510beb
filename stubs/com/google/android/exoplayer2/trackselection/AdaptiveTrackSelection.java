package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer's Adaptive track selection and its Factory. */
public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    /**
     * Creates no selections here, unlike ExoPlayer's Factory.
     */
    public static final class Factory implements TrackSelection.Factory {
    }
}
