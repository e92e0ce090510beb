package b.b.b.a.g;

/** Stand-in for ExoPlayer's TrackGroupArray under the renamed name: b is its length, a(i) a group. */
public final class F {
    public final int b;
    private final E[] groups;

    public F(E... groups) {
        this.groups = groups;
        this.b = groups.length;
    }

    public E a(int index) {
        return groups[index];
    }
}
