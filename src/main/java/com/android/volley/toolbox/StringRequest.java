/*
 * Volley request whose result is the response body as text. parseNetworkResponse runs on a network
 * thread, decodes the bytes and attaches cache data. deliverResponse then hands the string to the
 * listener. getParams returns the map given at construction, and Volley encodes it as the form
 * body for methods that carry a body.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**本应用的 StringRequest：替代 Volley 自带的同名类，多一个参数表，POST 时作为表单提交*/
public class StringRequest extends Request<String> {
    private final Response.Listener<String> mListener;
    private final Map<String, String> mParams;

    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, errorListener);
        mListener = listener;
        mParams = params;
    }

    public StringRequest(String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener, Map<String, String> params) {
        // Defaults the method to GET. Volley writes a body only for methods that carry one, such
        // as POST.
        this(Method.GET, url, listener, errorListener, params);
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // parseCharset takes the charset from the Content-Type header, or Volley's default
            // when the header names none.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name lands here, so the bytes are decoded with the platform
            // default instead.
            parsed = new String(response.data);
        }
        // parseCacheHeaders builds the cache entry from the response headers, so Volley can serve
        // repeats from its cache.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
