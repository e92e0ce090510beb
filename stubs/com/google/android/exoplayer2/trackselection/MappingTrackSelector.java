package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;

/** Stand-in for ExoPlayer's MappingTrackSelector: it keeps the tracks the player last reported. */
public abstract class MappingTrackSelector {

    /** Stand-in for MappedTrackInfo: the track groups each renderer was given, and their support. */
    public static final class MappedTrackInfo {
        private final int[] rendererTypes;
        private final TrackGroupArray[] trackGroups;
        private final int[][][] support;

        public MappedTrackInfo(int[] rendererTypes, TrackGroupArray[] trackGroups, int[][][] support) {
            this.rendererTypes = rendererTypes;
            this.trackGroups = trackGroups;
            this.support = support;
        }

        public int getRendererCount() {
            return rendererTypes.length;
        }

        public int getRendererType(int rendererIndex) {
            return rendererTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }

        public int getTrackSupport(int rendererIndex, int groupIndex, int trackIndex) {
            return support[rendererIndex][groupIndex][trackIndex];
        }

        /**
         * A group can adapt when at least two of its tracks are handled and they share one MIME
         * type; with includeCapabilitiesExceededTracks, unhandled tracks count too.
         */
        public int getAdaptiveSupport(int rendererIndex, int groupIndex, boolean includeCapabilitiesExceededTracks) {
            // The adaptive bits of the support values are never read here, unlike ExoPlayer's
            // version; only the MIME types and how many tracks count decide.
            String mimeType = null;
            int count = 0;
            for (int t = 0; t < trackGroups[rendererIndex].get(groupIndex).length; t++) {
                if (includeCapabilitiesExceededTracks
                        || getTrackSupport(rendererIndex, groupIndex, t) == RendererCapabilities.FORMAT_HANDLED) {
                    String trackMime = trackGroups[rendererIndex].get(groupIndex).getFormat(t).sampleMimeType;
                    if (mimeType != null && !mimeType.equals(trackMime)) {
                        return 0;
                    }
                    mimeType = trackMime;
                    count++;
                }
            }
            return count > 1 ? RendererCapabilities.ADAPTIVE_SEAMLESS : 0;
        }
    }

    private MappedTrackInfo currentMappedTrackInfo;

    /** The player reports the media's tracks here. */
    public void selectTracks(MappedTrackInfo mappedTrackInfo) {
        // Only stores the info; ExoPlayer's selector is handed renderer capabilities and groups,
        // builds this info itself and returns the chosen tracks.
        currentMappedTrackInfo = mappedTrackInfo;
    }

    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }
}
