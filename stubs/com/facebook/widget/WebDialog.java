// Stand-in for the Facebook SDK 3.x WebDialog: no web page; show() completes on the main looper
// with values computed from the parameters (feed: post_id; requests: request and to[0], to[1], ...).
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WebDialog {
    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public static class BuilderBase<T extends BuilderBase<T>> {
        private final boolean feed;
        private final Session session;
        private final Bundle params;
        private OnCompleteListener listener;

        BuilderBase(boolean feed, Session session, Bundle params) {
            this.feed = feed;
            this.session = session;
            this.params = params;
        }

        @SuppressWarnings("unchecked")
        public T setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return (T) this;
        }

        public WebDialog build() {
            return new WebDialog(feed, session, params, listener);
        }
    }

    public static class FeedDialogBuilder extends BuilderBase<FeedDialogBuilder> {
        public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
            super(true, session, parameters);
        }
    }

    public static class RequestsDialogBuilder extends BuilderBase<RequestsDialogBuilder> {
        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
            super(false, session, parameters);
        }
    }

    private static int count;
    private static String nextError;
    private static boolean cancelNext;
    private static List<String> recipients = new ArrayList<String>();
    private static Bundle last;

    private final boolean feed;
    private final Session session;
    private final Bundle params;
    private final OnCompleteListener listener;

    private WebDialog(boolean feed, Session session, Bundle params, OnCompleteListener listener) {
        this.feed = feed;
        this.session = session;
        this.params = params;
        this.listener = listener;
    }

    /** Test hook: the friends the user picks in a requests dialog that names no "to". */
    public static void chooseRecipients(String... uids) {
        recipients = Arrays.asList(uids);
    }

    /** Test hook: the next dialog completes with a FacebookException with this message. */
    public static void failNextDialog(String message) {
        nextError = message;
    }

    /** Test hook: the next dialog completes with an empty Bundle (the user cancelled). */
    public static void cancelNextDialog() {
        cancelNext = true;
    }

    /** Test hook: the parameters of the last dialog shown, or null. */
    public static Bundle lastParameters() {
        return last;
    }

    /** Test hook: no recipients, no pending failure or cancel, no last parameters. */
    public static void reset() {
        recipients = new ArrayList<String>();
        nextError = null;
        cancelNext = false;
        last = null;
    }

    public void show() {
        last = params;
        Bundle values = null;
        FacebookException error = null;
        if (nextError != null)
            error = new FacebookException(nextError);
        else if (session == null || !session.isOpened())
            error = new FacebookException("No open session");
        else if (cancelNext)
            values = new Bundle();
        else
            values = result();
        nextError = null;
        cancelNext = false;
        final Bundle v = values;
        final FacebookException e = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(v, e);
            }
        });
    }

    private Bundle result() {
        Bundle values = new Bundle();
        String to = params.getString("to");
        count++;
        if (feed) {
            values.putString("post_id", (to != null ? to : session.getUserId()) + "_" + count);
            return values;
        }
        values.putString("request", String.valueOf(count));
        List<String> ids = split(to);
        if (to == null) {
            ids = new ArrayList<String>(recipients);
            ids.removeAll(split(params.getString("exclude_ids")));
        }
        for (int i = 0; i < ids.size(); i++)
            values.putString("to[" + i + "]", ids.get(i));
        return values;
    }

    /** Reads a uid list written as "1,2", "[1, 2]" or "[\"1\",\"2\"]". */
    private static List<String> split(String list) {
        List<String> ids = new ArrayList<String>();
        if (list != null)
            for (String id : list.replaceAll("[\\[\\]\" ]", "").split(","))
                if (id.length() > 0)
                    ids.add(id);
        return ids;
    }
}
