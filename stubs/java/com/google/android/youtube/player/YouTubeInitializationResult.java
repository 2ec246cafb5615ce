package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's {@code YouTubeInitializationResult}: why a player
 * could not start. The stand-in player always reports {@link #SERVICE_MISSING}.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
}
