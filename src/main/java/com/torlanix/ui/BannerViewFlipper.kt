/*
 * A ViewFlipper for banners that swipes between its children and draws one dot indicator per
 * child. Four slide animations are loaded at construction, and flipToNext or flipToPrevious
 * installs the forward or reverse pair before switching child, so the motion matches the
 * direction. Touch events go to a GestureDetector whose fling handler calls those two methods.
 * Every touch path first asks an optional parent ViewPager not to intercept, so horizontal swipes
 * stay with the flipper. Automatic flipping runs only while autoFlippable is true.
 */
package com.torlanix.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import res.AnimationRes
import app.event.ColorResources
import app.fragment.ErrorReporter
import cart.ViewLayoutListener

/**
 * Only a Context constructor exists, so this view is created in code rather than inflated from
 * XML.
 */
class BannerViewFlipper(context: Context) : ViewFlipper(context) {
    /**
     * One Paint is shared by all dots, and its color is set again before each circle.
     */
    val paint: Paint = Paint()
    @JvmField var parentViewPager: ViewPager? = null
    @JvmField var indicatorGravity: IndicatorGravity = IndicatorGravity.Center
    /**
     * dispatchDraw subtracts this value straight from the height in pixels, with no density
     * scaling.
     */
    @JvmField var indicatorPaddingBottom: Float = 10f
    /**
     * This flag is checked only when startFlipping is called, so clearing it does not stop
     * flipping that has already started.
     */
    var autoFlippable = true

    enum class IndicatorGravity {
        Right,
        Center,
        Left,
        None
    }

    /**
     * A swipe must cover more than 50 px horizontally and velocity is ignored. For example, a down
     * at x=300 and an up at x=200 differ by 100, so the flipper goes to the next child. The
     * handler returns true even when neither branch runs.
     */
    val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            val fling = 50
            if (e1.x - e2.x > fling) {
                flipToNext()
            } else if (e2.x - e1.x > fling) {
                flipToPrevious()
            }
            return true
        }
    }

    lateinit var gestureDetector: GestureDetector
    lateinit var flipInAnimation: Animation
    lateinit var flipOutAnimation: Animation
    lateinit var flipInReverseAnimation: Animation
    lateinit var flipOutReverseAnimation: Animation

    /**
     * gestureListener is declared above this block, so it is already initialized when the detector
     * is built. The forward animations are the defaults.
     */
    init {
        paint.isAntiAlias = true
        flipInAnimation = AnimationUtils.loadAnimation(context, AnimationRes.flipin)
        flipOutAnimation = AnimationUtils.loadAnimation(context, AnimationRes.flipout)
        flipInReverseAnimation =
            AnimationUtils.loadAnimation(context, AnimationRes.flipin_reverse)
        flipOutReverseAnimation =
            AnimationUtils.loadAnimation(context, AnimationRes.flipout_reverse)
        gestureDetector = GestureDetector(context, gestureListener)
        inAnimation = flipInAnimation
        outAnimation = flipOutAnimation
        addOnLayoutChangeListener(ViewLayoutListener(this))
    }

    fun flipToNext() {
        inAnimation = flipInAnimation
        outAnimation = flipOutAnimation
        showNext()
    }

    fun flipToPrevious() {
        inAnimation = flipInReverseAnimation
        outAnimation = flipOutReverseAnimation
        showPrevious()
    }

    // Draws one indicator dot per child, highlighting the displayed one
    override fun dispatchDraw(canvas: Canvas) {
        // super runs first, so the dots are painted over the child content.
        super.dispatchDraw(canvas)
        // r is the dot radius, and pickRadius (35) is the distance between neighbouring dot
        // centers.
        val r = 10f
        val pickRadius = r + 25f

        if (childCount > 1 && indicatorGravity != IndicatorGravity.None) {
            val width = width.toFloat()
            val height = height.toFloat()
            // With 3 children and width 400: Center gives 200 − (105 − 15)/2 + 10 = 165, so
            // centers 165, 200, 235 span 155–245 around 200; Right gives 400 − 105 = 295, so the
            // last dot ends 25 px from the edge; Left starts at center 25.
            var cX = when (indicatorGravity) {
                IndicatorGravity.Right -> width - childCount * pickRadius
                IndicatorGravity.Center -> width / 2 - ((childCount * pickRadius - (pickRadius - 2 * r)) / 2) + r
                IndicatorGravity.Left -> pickRadius - r
                else -> 0f
            }
            // With height 300 and padding 10, cY is 280, so each dot's lowest point sits 10 px
            // above the bottom.
            val cY = height - indicatorPaddingBottom - r
            canvas.save()
            for (i in 0 until childCount) {
                if (i == displayedChild) {
                    paint.color =
                        ContextCompat.getColor(context, ColorResources.cms_color_black)
                    canvas.drawCircle(cX, cY, r, paint)
                } else {
                    paint.color = Color.parseColor("#D8D8D8")
                    canvas.drawCircle(cX, cY, r, paint)
                }
                cX += pickRadius
            }
            canvas.restore()
        }
    }

    fun setFlipperBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    fun setIndicatorGravity(gravity: IndicatorGravity) {
        this.indicatorGravity = gravity
    }

    /**
     * When autoFlippable is false, the call does nothing, so the flipper never starts advancing by
     * itself.
     */
    override fun startFlipping() {
        if (autoFlippable) {
            super.startFlipping()
        }
    }

    fun setIsAutoFlippable(isAutoFlippable: Boolean) {
        this.autoFlippable = isAutoFlippable
    }

    fun setIndicatorPaddingBottom(dp: Float) {
        indicatorPaddingBottom = dp
    }

    fun setParentViewPager(viewPager: ViewPager?) {
        this.parentViewPager = viewPager
    }

    /**
     * The disallow request is sent for every event, before children see it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        parentViewPager?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The detector's result decides interception, and onFling always returns true. An
     * IllegalArgumentException is reported with a method tag and the event is not intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            parentViewPager?.requestDisallowInterceptTouchEvent(true)
            gestureDetector.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            ErrorReporter.get().report(Exception("BannerViewFlipper_onInterceptTouchEvent: $e"))
            e.printStackTrace()
            false
        }
    }

    /**
     * Events the flipper handles itself go to the same detector, with the same error handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            parentViewPager?.requestDisallowInterceptTouchEvent(true)
            gestureDetector.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            ErrorReporter.get().report(Exception("BannerViewFlipper_onTouchEvent: $e"))
            e.printStackTrace()
            false
        }
    }
}
