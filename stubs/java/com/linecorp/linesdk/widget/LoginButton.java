package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the LINE SDK's {@code LoginButton}, which no registry serves to this build. It keeps
 * only the members the app calls: a tap runs the app's extra listener and then the SDK login, which
 * this stand-in writes to the Android log under the tag "LineLogin" instead of starting.
 */
public class LoginButton extends TextView {

    private static final String TAG = "LineLogin";

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The SDK's click body: the app's listener (if any) first, then the login. */
    public static void b(LoginButton button, View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        Log.i(TAG, "login requested from " + button);
    }
}
