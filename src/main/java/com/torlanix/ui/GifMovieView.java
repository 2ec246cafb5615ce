/*
 * Plays a GIF resource as an animated Movie. The constructor decodes the resource named by the gif
 * style attribute, and onMeasure picks one scale from the measure specs and the screen density.
 * onLayout centres the scaled frame, and onDraw renders the frame for the current time and posts
 * the next redraw. The visible flag, updated by the layout, visibility and screen-state callbacks,
 * decides whether that redraw loop continues.
 */
package com.torlanix.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import app.event.StyleRes;
import app.event.SquareImageViewStyleable;

public class GifMovieView extends View {

    public long startTime;

    public int currentTime = 0;

    public float densityScale = 1.0f;

    /**
     * The offset of the scaled GIF movie.
     */
    public float offsetX;

    public float offsetY;

    public float scale;

    public int scaledWidth;

    public int scaledHeight;

    public Movie movie;

    public int gifResId;

    public boolean visible = true;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs, SquareImageViewStyleable.CustomTheme_gifMoviewViewStyle);
        // Movie frames are drawn into a software layer rather than through hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, SquareImageViewStyleable.GifMoviewView,
                SquareImageViewStyleable.CustomTheme_gifMoviewViewStyle,
                StyleRes.Widget_GifMoviewView);
        // -1 marks the attribute as absent; movie then stays null, so the view measures to its
        // suggested minimum and draws nothing.
        gifResId = typedArray.getResourceId(SquareImageViewStyleable.GifMoviewView_gif, -1);
        typedArray.recycle();
        if (gifResId != -1) {
            // The stream is closed whatever decodeStream does, and an error while closing is
            // ignored.
            final InputStream gifStream = getResources().openRawResource(gifResId);
            try {
                movie = Movie.decodeStream(gifStream);
            } finally {
                try {
                    gifStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public final void scheduleRedraw() {
        if (visible) {
            postInvalidateOnAnimation();
        }
    }

    public int getDensityDpi() {
        return (getResources().getDisplayMetrics().densityDpi);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null != movie) {
            final long now = SystemClock.uptimeMillis();

            // The first drawn frame starts the clock, and it is never reset, so after a pause
            // playback resumes at the position elapsed time gives, not where it stopped.
            if (startTime == 0)
                startTime = now;

            int gifTotalDuration = movie.duration();
            // A duration of 0 would make the modulo below divide by zero, so such a GIF loops on a
            // 1000 ms cycle.
            if (gifTotalDuration == 0) {
                gifTotalDuration = 1000;
            }
            // Position within the loop: 2500 ms after the start of a 1000 ms GIF gives 500.
            final int relTime = (int) ((now - startTime) % gifTotalDuration);
            currentTime = relTime;

            movie.setTime(relTime);
            canvas.save();
            // The offsets are in view pixels, so they are divided by scale to land in the same
            // place on the scaled canvas; an offset of 20 at scale 2 is drawn at 10.
            canvas.scale(scale, scale);
            movie.draw(canvas, offsetX / scale, offsetY / scale);
            canvas.restore();

            scheduleRedraw();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the frame using scaledWidth from the latest onMeasure: a 500 px wide view with a
        // 400 px frame gets offsetX 50.
        offsetX = (getWidth() - scaledWidth) / 2.0f;
        offsetY = (getHeight() - scaledHeight) / 2.0f;
        visible = getVisibility() == VISIBLE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (null != movie) {
            final int movieWidth = movie.width();
            final int movieHeight = movie.height();
            float scaleH = 1f;
            float scaleV = 1f;

            // Adjust size according to wrap_content, or exactly
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                // A limit under AT_MOST or EXACTLY can only shrink the movie: scaleH is the factor
                // by which the movie exceeds it, and stays 1 otherwise.
                final int measureMaxWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > measureMaxWidth) {
                    scaleH = (float) movieWidth / (float) measureMaxWidth;
                }
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                final int measureMaxHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > measureMaxHeight) {
                    scaleV = (float) movieHeight / (float) measureMaxHeight;
                }
            }

            final int dpi = getDensityDpi();
            // Density bucket: up to 320 dpi draws at 1x, up to 480 dpi at 1.5x, and above that at
            // 2x.
            if (dpi <= 320) {
                densityScale = 1f;
            } else if (dpi <= 480) {
                densityScale = 1.5f;
            } else {
                densityScale = 2f;
            }

            /*
             * Calculate final scaling: shrink by the larger of the two
             * required factors so the movie fits in both dimensions, then
             * apply the density scale.
             */
            scale = densityScale / Math.max(scaleH, scaleV);
            // The density scale must not take the movie past the spec's limits again: a 600 px
            // movie with a 400 px limit at scale 2/1.5 is held to 400 px wide.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                scale = Math.min(scale, (float) MeasureSpec.getSize(widthMeasureSpec) / movieWidth);
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                scale = Math.min(scale, (float) MeasureSpec.getSize(heightMeasureSpec) / movieHeight);
            }
            // A 300x200 movie with a 400 px width limit, no height limit and 480 dpi gets scale
            // min(1.5, 400/300) = 1.33 and measures 400x266.
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);
            // With a movie loaded, the view reports the scaled movie size, not the spec size.
            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen off stops the redraw loop, and turning it on restarts it.
        visible = (screenState == SCREEN_STATE_ON);
        scheduleRedraw();
    }

    @SuppressLint("NewApi")
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also called when an ancestor's visibility changes, and it takes that value without
        // checking which view changed.
        visible = visibility == VISIBLE;
        scheduleRedraw();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        scheduleRedraw();
    }

}
