// Stand-in for the obfuscated android-async-http binary handler (com.a.a.a.h =
// BinaryHttpResponseHandler): a(byte[]) is onSuccess(byte[]). No fields or nested types here:
// subclasses use one-letter engine class names that they would shadow.
package com.a.a.a;

import com.loopj.android.http.BinaryHttpResponseHandler;

public class h extends BinaryHttpResponseHandler {
    public h(String[] allowedContentTypes) {
        super(allowedContentTypes);
    }

    @Override
    public void onSuccess(byte[] binaryData) {
        a(binaryData);
    }

    public void a(byte[] binaryData) {
    }
}
