package com.google.android.exoplayer2.trackselection;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ExoPlayer's DefaultTrackSelector. It keeps real state for each renderer: whether it
 * is disabled and the override for its track groups.
 */
public class DefaultTrackSelector extends MappingTrackSelector {

    /** Stand-in for SelectionOverride: a factory, a group, its sorted tracks and their count. */
    public static final class SelectionOverride {
        public final TrackSelection.Factory factory;
        public final int groupIndex;
        public final int[] tracks;
        public final int length;

        public SelectionOverride(TrackSelection.Factory factory, int groupIndex, int... tracks) {
            this.factory = factory;
            this.groupIndex = groupIndex;
            this.tracks = Arrays.copyOf(tracks, tracks.length);
            this.length = tracks.length;
            Arrays.sort(this.tracks);
        }

        public boolean containsTrack(int track) {
            for (int t : tracks) {
                if (t == track) {
                    return true;
                }
            }
            return false;
        }
    }

    private final SparseBooleanArray rendererDisabled = new SparseBooleanArray();
    private final SparseArray<Map<TrackGroupArray, SelectionOverride>> overrides = new SparseArray<>();

    public boolean getRendererDisabled(int rendererIndex) {
        return rendererDisabled.get(rendererIndex);
    }

    /**
     * Only records the flag; ExoPlayer's selector would also have tracks selected anew, which
     * nothing triggers here.
     */
    public void setRendererDisabled(int rendererIndex, boolean disabled) {
        rendererDisabled.put(rendererIndex, disabled);
    }

    public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
        Map<TrackGroupArray, SelectionOverride> map = overrides.get(rendererIndex);
        return map == null ? null : map.get(groups);
    }

    /**
     * Only stores the override, keyed by this exact array object; ExoPlayer's selector would also
     * have tracks selected anew.
     */
    public void setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        Map<TrackGroupArray, SelectionOverride> map = overrides.get(rendererIndex);
        if (map == null) {
            map = new HashMap<>();
            overrides.put(rendererIndex, map);
        }
        map.put(groups, override);
    }

    public void clearSelectionOverrides(int rendererIndex) {
        overrides.remove(rendererIndex);
    }
}
