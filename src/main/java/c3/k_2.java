package c3;

import b3.m_2;
import b3.o_2;

import java.io.UnsupportedEncodingException;

public class k_2 extends m_2<String> {
    public o_2.b_2<String> H;
    public final Object G = new Object();

    public k_2(int method, String url, o_2.b_2<String> listener, o_2.a_2 errorListener){
        super(method,url,errorListener);
        this.H = listener;
    }

    // Decodes the body with the charset named in the response headers.
    @Override
    public o_2<String> a0(b3.k_2 response) {
        String parsed;
        try {
            // Falls back to the platform default charset when the header names a charset the
            // runtime cannot decode, so the request still yields a body instead of failing.
            parsed = new String(response.b, e_2.f(response.c));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.b);
        }
        return o_2.c(parsed, e_2.e(response));
    }

    // Hands the parsed body to the listener, if one is set.
    @Override
    public void u(String response) {
        o_2.b_2<String> listener;
        // The listener is read under G so a reference swapped from another thread is seen whole;
        // the call itself runs outside the lock.
        synchronized (G) {
            listener = this.H;
        }
        if (listener != null) {
            listener.b(response);
        }
    }
}
