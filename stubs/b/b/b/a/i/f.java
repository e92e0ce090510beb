package b.b.b.a.i;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import b.b.b.a.g.F;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ExoPlayer's DefaultTrackSelector under the renamed names. It keeps real state for
 * each renderer: whether it is disabled and the override for its track groups. b(r) is
 * getRendererDisabled, a(r, disabled) setRendererDisabled, a(r, groups) getSelectionOverride,
 * a(r, groups, override) setSelectionOverride, a(r) clearSelectionOverrides.
 */
public class f {
    public static final int RENDERER_VIDEO = 2;
    public static final int RENDERER_AUDIO = 1;
    public static final int RENDERER_TEXT = 3;

    /** Stand-in for MappedTrackInfo: the track groups each renderer was given, and their support. */
    public static final class a_2 {
        /** The track is fully supported (FORMAT_HANDLED). */
        public static final int HANDLED = 4;
        /** Seamless adaptation (ADAPTIVE_SEAMLESS). */
        public static final int ADAPTIVE = 8;
        private final int[] rendererTypes;
        private final F[] trackGroups;
        private final int[][][] support;

        public a_2(int[] rendererTypes, F[] trackGroups, int[][][] support) {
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

        public F b(int rendererIndex) {
            return trackGroups[rendererIndex];
        }

        public int a(int rendererIndex, int groupIndex, int trackIndex) {
            return support[rendererIndex][groupIndex][trackIndex];
        }

        /**
         * A group can adapt when at least two of its tracks are handled and they share one MIME
         * type; with includeCapabilitiesExceededTracks, unhandled tracks count too.
         */
        public int a(int rendererIndex, int groupIndex, boolean includeCapabilitiesExceededTracks) {
            String mimeType = null;
            int count = 0;
            for (int t = 0; t < trackGroups[rendererIndex].a(groupIndex).a; t++) {
                if (includeCapabilitiesExceededTracks || a(rendererIndex, groupIndex, t) == HANDLED) {
                    String trackMime = trackGroups[rendererIndex].a(groupIndex).a(t).sampleMimeType;
                    if (mimeType != null && !mimeType.equals(trackMime)) {
                        return 0;
                    }
                    mimeType = trackMime;
                    count++;
                }
            }
            return count > 1 ? ADAPTIVE : 0;
        }
    }

    /** Stand-in for SelectionOverride: a factory (a), a group (b), its sorted tracks (c), their count (d). */
    public static final class b_2 {
        public final h.a_2 a;
        public final int b;
        public final int[] c;
        public final int d;

        public b_2(h.a_2 factory, int groupIndex, int... tracks) {
            this.a = factory;
            this.b = groupIndex;
            this.c = Arrays.copyOf(tracks, tracks.length);
            this.d = tracks.length;
            Arrays.sort(c);
        }

        public boolean a(int track) {
            for (int t : c) {
                if (t == track) {
                    return true;
                }
            }
            return false;
        }
    }

    private final SparseBooleanArray rendererDisabled = new SparseBooleanArray();
    private final SparseArray<Map<F, b_2>> overrides = new SparseArray<>();
    private a_2 currentMappedTrackInfo;

    /** The player reports the media's tracks here. */
    public void selectTracks(a_2 mappedTrackInfo) {
        currentMappedTrackInfo = mappedTrackInfo;
    }

    public a_2 getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    public boolean b(int rendererIndex) {
        return rendererDisabled.get(rendererIndex);
    }

    public void a(int rendererIndex, boolean disabled) {
        rendererDisabled.put(rendererIndex, disabled);
    }

    public b_2 a(int rendererIndex, F groups) {
        Map<F, b_2> map = overrides.get(rendererIndex);
        return map == null ? null : map.get(groups);
    }

    public void a(int rendererIndex, F groups, b_2 override) {
        Map<F, b_2> map = overrides.get(rendererIndex);
        if (map == null) {
            map = new HashMap<>();
            overrides.put(rendererIndex, map);
        }
        map.put(groups, override);
    }

    public void a(int rendererIndex) {
        overrides.remove(rendererIndex);
    }
}
