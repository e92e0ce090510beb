package b.b.b.a.i;

/** Stand-in for ExoPlayer's Fixed (one track) track selection; a_2 is its Factory. */
public final class e {
    private e() {
    }

    public static final class a_2 implements h.a_2 {
    }
}
