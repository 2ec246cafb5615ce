package com.torlanix.product.productplus

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Takes the zoom strip out of the layout once its fade-out has run to the end. */
class FadeOutListener(private val handler: TorlanixWebActivity.FadeHandler) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            handler.layout.visibility = View.GONE
        }
    }
}
