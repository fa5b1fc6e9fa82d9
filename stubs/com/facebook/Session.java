// Stand-in for the Facebook SDK 3.x Session: signs in the user set by setCurrentUser, with no
// network. Callbacks run on the main looper. The access token is "token-" + uid.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class NewPermissionsRequest {
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.permissions = permissions;
        }

        public NewPermissionsRequest setRequestCode(int requestCode) {
            return this;
        }

        public NewPermissionsRequest setLoginBehavior(SessionLoginBehavior behavior) {
            return this;
        }
    }

    private static String currentId, currentName, nextError;
    private static Session active;

    final String uid, name;
    private final StatusCallback callback;
    private final List<String> permissions = new ArrayList<String>();
    private SessionState state = SessionState.OPENING;

    private Session(StatusCallback callback) {
        this.callback = callback;
        uid = currentId;
        name = currentName;
    }

    /** Test hook: the Facebook user who signs in next; a null id means nobody (login cancels). */
    public static void setCurrentUser(String id, String name) {
        currentId = id;
        currentName = name;
    }

    /** Test hook: the next login or publish-permission request fails with this message. */
    public static void failNextLogin(String message) {
        nextError = message;
    }

    /** Test hook: no user, no active session, no pending failure. */
    public static void reset() {
        currentId = currentName = nextError = null;
        active = null;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static Session getActiveSession() {
        return active;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        final Session s = new Session(callback);
        active = s;
        post(new Runnable() {
            public void run() {
                String error = takeError();
                if (error == null && s.uid == null)
                    error = "User canceled login";
                if (error != null)
                    s.report(SessionState.CLOSED_LOGIN_FAILED, new FacebookException(error));
                else
                    s.report(SessionState.OPENED, null);
            }
        });
        return s;
    }

    private static String takeError() {
        String error = nextError;
        nextError = null;
        return error;
    }

    void report(SessionState newState, Exception exception) {
        state = newState;
        callback.call(this, newState, exception);
    }

    public void requestNewPublishPermissions(final NewPermissionsRequest request) {
        post(new Runnable() {
            public void run() {
                String error = takeError();
                if (error != null) {
                    report(state, new FacebookException(error));
                } else {
                    permissions.addAll(request.permissions);
                    report(SessionState.OPENED_TOKEN_UPDATED, null);
                }
            }
        });
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Always false whatever the arguments; the SDK Session uses this call to complete a
        // pending login.
        return false;
    }

    /**
     * Does not call the status callback, unlike the SDK Session, whose close reports the CLOSED
     * state to it.
     */
    public void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
        permissions.clear();
        if (active == this)
            active = null;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public String getAccessToken() {
        return isOpened() ? "token-" + uid : null;
    }

    /** No app id is configured here. */
    public String getApplicationId() {
        return null;
    }

    /** Stand-in accessor: the uid of the user this session signed in. */
    public String getUserId() {
        return uid;
    }
}
