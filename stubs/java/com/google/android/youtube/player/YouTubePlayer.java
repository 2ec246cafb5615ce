package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's {@code YouTubePlayer}, with only the members the
 * app calls.
 */
public interface YouTubePlayer {

    void loadVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);

    void setShowFullscreenButton(boolean show);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void release();

    /** The player's controls. */
    enum PlayerStyle {
        DEFAULT,
        MINIMAL,
        CHROMELESS,
    }

    /** What starts a player: a {@link YouTubePlayerView}. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told whether a player could start. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Told about playback. */
    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }
}
