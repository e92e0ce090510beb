package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer's Fixed (one track) track selection and its Factory. */
public final class FixedTrackSelection {
    private FixedTrackSelection() {
    }

    /**
     * Creates no selections here, unlike ExoPlayer's Factory.
     */
    public static final class Factory implements TrackSelection.Factory {
    }
}
