package b.a.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stand-in for Volley's Response listeners under the renamed names: b_2.a(T) is onResponse,
 * a_2.a(x) onErrorResponse. Both are Volley's own listeners too.
 */
public final class s {

    private s() {
    }

    public interface a_2 extends Response.ErrorListener {
        void a(x error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(new x(error));
        }
    }

    public interface b_2<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }
}
