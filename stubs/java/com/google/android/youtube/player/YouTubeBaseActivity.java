package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API's {@code YouTubeBaseActivity}, which no registry
 * serves to this build: the activity a {@link YouTubePlayerView} lives in. It adds nothing to
 * {@link Activity}.
 */
public class YouTubeBaseActivity extends Activity {
}
