package b.b.b.a.i;

/** Stand-in for ExoPlayer's Adaptive track selection; a_2 is its Factory. */
public final class a {
    private a() {
    }

    public static final class a_2 implements h.a_2 {
    }
}
