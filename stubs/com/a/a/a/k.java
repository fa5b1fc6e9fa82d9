// Stand-in for the obfuscated android-async-http request parameters (com.a.a.a.k =
// RequestParams): a(key, value) is put(key, value).
package com.a.a.a;

import com.loopj.android.http.RequestParams;

public class k extends RequestParams {
    public k() {
    }

    public k(String key, String value) {
        super(key, value);
    }

    public void a(String key, String value) {
        put(key, value);
    }
}
