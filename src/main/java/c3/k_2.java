package c3;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class k_2 extends Request<String> {
    public Response.Listener<String> H;
    public final Object G = new Object();

    public k_2(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method,url,errorListener);
        this.H = listener;
    }

    // Decodes the body with the charset named in the response headers.
    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Falls back to the platform default charset when the header names a charset the
            // runtime cannot decode, so the request still yields a body instead of failing.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    // Hands the parsed body to the listener, if one is set.
    @Override
    public void deliverResponse(String response) {
        Response.Listener<String> listener;
        // The listener is read under G so a reference swapped from another thread is seen whole;
        // the call itself runs outside the lock.
        synchronized (G) {
            listener = this.H;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
