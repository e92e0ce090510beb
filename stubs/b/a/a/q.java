package b.a.a;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

/**
 * Stand-in for Volley's Request under the renamed name the app's files use; it is a Volley request
 * (with a JSON body), so the app's request queue takes it. a(f) is setRetryPolicy.
 */
public abstract class q<T> extends JsonRequest<T> {

    protected q(int method, String url, String requestBody, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    public q<T> a(f retryPolicy) {
        setRetryPolicy(retryPolicy);
        return this;
    }
}
