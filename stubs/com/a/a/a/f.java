// Stand-in for the obfuscated android-async-http text handler (com.a.a.a.f =
// AsyncHttpResponseHandler): a(String) is onSuccess(String). No fields or nested types here:
// subclasses use one-letter engine class names that they would shadow.
package com.a.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

public class f extends AsyncHttpResponseHandler {
    @Override
    public void onSuccess(String content) {
        a(content);
    }

    public void a(String content) {
    }
}
