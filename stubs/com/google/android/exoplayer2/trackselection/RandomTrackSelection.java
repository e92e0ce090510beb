package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer's Random track selection and its Factory. */
public final class RandomTrackSelection {
    private RandomTrackSelection() {
    }

    /**
     * Creates no selections here, unlike ExoPlayer's Factory.
     */
    public static final class Factory implements TrackSelection.Factory {
    }
}
