// Stand-in for the Facebook SDK 3.x Response (the callers never read it).
package com.facebook;

public class Response {
    Response() {
    }
}
