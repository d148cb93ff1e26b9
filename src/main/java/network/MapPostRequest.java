package network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A POST of the given params as a form to the backend; the reply body arrives as a string.
 */
public class MapPostRequest extends StringRequest {
    private final Map<String, String> params;

    public MapPostRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map into the body when it sends. The caller's map is kept, not
        // copied.
        return params;
    }
}
