package b.b.b.a.i;

/** Stand-in for ExoPlayer's TrackSelection; a_2 is its Factory, which an override names. */
public interface h {
    interface a_2 {
    }
}
