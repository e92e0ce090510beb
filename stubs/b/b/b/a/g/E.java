package b.b.b.a.g;

import b.b.b.a.Format;

/** Stand-in for ExoPlayer's TrackGroup under the renamed name: a is its length, a(i) a track's format. */
public final class E {
    public final int a;
    private final Format[] formats;

    public E(Format... formats) {
        this.formats = formats;
        this.a = formats.length;
    }

    public Format a(int index) {
        return formats[index];
    }
}
