/*
 * Shows one image full screen and closes when it is tapped or when no image address was passed.
 */
package com.torlanix.module.coupon.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import resources.R
import app.fragment.ImageLoader
import app.fragment.bindView

class LargePictureActivity : Activity() {

    private val imageView: ImageView by bindView(R.id.large_picture_image)

    private val layoutView: ConstraintLayout by bindView(R.id.large_picture_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.large_picture_layout)

        // A missing bundle or extra becomes an empty string, which leads straight to finish.
        val imageUrl: String = intent.extras?.getString("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl").orEmpty()
        if (imageUrl.isEmpty()) {
            this.finish()
        } else {
            // The stored value is prefixed with https:, so it is expected to begin with two
            // slashes, which gives a full https address.
            ImageLoader.getInstance(this).load("https:$imageUrl", imageView)
        }

        layoutView.setOnClickListener { finish() }
    }

    companion object {
        const val DEFAULT_ZERO: Int = 0
    }
}
