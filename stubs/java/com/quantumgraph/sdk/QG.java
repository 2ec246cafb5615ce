package com.quantumgraph.sdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Appier (QuantumGraph) SDK's {@code QG}, which no registry serves to this build.
 * It keeps only the members the app calls and writes the initialisation it is given to the
 * Android log under the tag "QG" instead of starting the SDK.
 */
public class QG {

    private static final String TAG = "QG";

    public static void initializeSdk(Application application, String appId) {
        Log.i(TAG, "initializeSdk appId=" + appId);
    }

    public static void initializeSdk(Application application, String appId, String senderId) {
        Log.i(TAG, "initializeSdk appId=" + appId + " senderId=" + senderId);
    }
}
