package com.torlanix.product.productplus

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Puts the zoom strip back in the layout as its fade-in starts. */
class FadeInListener(private val handler: TorlanixWebActivity.FadeHandler) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        handler.layout.visibility = View.VISIBLE
    }
}
