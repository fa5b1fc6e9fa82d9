// Stand-in for the obfuscated android-async-http client (com.a.a.a.a = AsyncHttpClient):
// keeps the obfuscated names and hands on to com.loopj.android.http 1.4.4.
package com.a.a.a;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.client.HttpClient;

public class a extends AsyncHttpClient {
    public HttpClient a() {
        return getHttpClient();
    }

    public void a(String url, AsyncHttpResponseHandler handler) {
        get(url, handler);
    }

    public void a(String url, k params, AsyncHttpResponseHandler handler) {
        get(url, params, handler);
    }

    public void b(String url, k params, AsyncHttpResponseHandler handler) {
        post(url, params, handler);
    }
}
