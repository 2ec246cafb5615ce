package com.google.firebase.perf.network;

import java.net.URLConnection;

/**
 * Stand-in for Firebase Performance Monitoring's {@code FirebasePerfUrlConnection}, which no
 * registry serves to this build. It keeps only the member the app calls: {@link #instrument}
 * hands the connection back unchanged instead of wrapping it to time the request.
 */
public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
