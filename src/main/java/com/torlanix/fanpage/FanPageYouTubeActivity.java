/*
 * Plays one YouTube video whose id comes from the launching intent's "videoName" extra. onCreate
 * starts player initialization with an API key from string resources and this activity as the
 * callback. On success the player is kept, the video is loaded, and this activity becomes its
 * playback listener. The player is released when the activity is destroyed.
 */
package com.torlanix.fanpage;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.Objects;

import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;
import settings.AppSettings;

public class FanPageYouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener {

    public String youTubeApi;
    /**
     * Set only after initialization succeeds; it stays null if initialization fails, which
     * onDestroy checks before releasing.
     */
    public YouTubePlayer player;
    public String videoName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.youtube_layout);
        youTubeApi = getString(StringRes2.map_api_key);
        videoName = getIntent().getStringExtra("videoName");

        YouTubePlayerView youTubeView = (YouTubePlayerView)findViewById(ViewIds.youtubeplayerview);
        youTubeView.initialize(youTubeApi, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean restored) {
        this.player = player;
        // A restored player already carries its video and position, so loading again would restart
        // playback.
        if (!restored) {
            player.loadVideo(videoName);
        }
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        // Hides the fullscreen button, so playback stays inside this layout.
        player.setShowFullscreenButton(false);
        player.setPlaybackEventListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Nothing is shown to the user on failure; this only throws NullPointerException when
        // AppSettings.instance is unset.
        youTubeInitializationResult.name();
        Objects.requireNonNull(AppSettings.instance);
    }

    @Override
    public void onPlaying() {
        // Each playback callback only checks that AppSettings.instance is set.
        Objects.requireNonNull(AppSettings.instance);
    }

    @Override
    public void onPaused() {
        Objects.requireNonNull(AppSettings.instance);
    }

    @Override
    public void onStopped() {
        Objects.requireNonNull(AppSettings.instance);
    }

    @Override
    public void onBuffering(boolean b) {
        Objects.requireNonNull(AppSettings.instance);
    }

    @Override
    public void onSeekTo(int i) {
        Objects.requireNonNull(AppSettings.instance);
    }
}
