// Stand-in for the Facebook SDK 3.x Request: a /me request answers the session's user on the
// main looper, or null when the session is missing or not open.
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {
    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    /**
     * Returns nothing, unlike the SDK's, which returns the RequestAsyncTask it starts.
     */
    public static void executeBatchAsync(Request... requests) {
        for (final Request r : requests) {
            Session.post(new Runnable() {
                public void run() {
                    r.callback.onCompleted(r.me(), new Response());
                }
            });
        }
    }

    private GraphUser me() {
        if (session == null || !session.isOpened())
            return null;
        return new GraphUser() {
            public String getId() {
                return session.uid;
            }

            public String getName() {
                return session.name;
            }
        };
    }
}
