package b.b.b.a.i;

/** Stand-in for ExoPlayer's Random track selection; a_2 is its Factory. */
public final class g {
    private g() {
    }

    public static final class a_2 implements h.a_2 {
    }
}
