package com.google.android.exoplayer2.source;

/** Stand-in for ExoPlayer's TrackGroupArray: the track groups a renderer was given. */
public final class TrackGroupArray {
    public final int length;
    private final TrackGroup[] groups;

    /**
     * No equals or hashCode here, so maps key it by identity, unlike ExoPlayer's.
     */
    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroup get(int index) {
        return groups[index];
    }
}
