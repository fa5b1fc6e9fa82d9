// Stand-in for the Facebook SDK 3.x SessionState.
package com.facebook;

public enum SessionState {
    /**
     * Lacks the SDK's CREATED states and isOpened().
     */
    OPENING, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED;

    public boolean isClosed() {
        return this == CLOSED_LOGIN_FAILED || this == CLOSED;
    }
}
