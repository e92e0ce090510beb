package b.a.a;

import com.android.volley.VolleyError;

/** Stand-in for Volley's VolleyError under the renamed name; wraps the error Volley gave. */
public class x extends VolleyError {

    public x(VolleyError cause) {
        super(cause.networkResponse);
        initCause(cause);
    }
}
