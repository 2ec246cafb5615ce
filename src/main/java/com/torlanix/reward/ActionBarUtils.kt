package com.torlanix.reward

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the host activity's action bar title from screens of the reward pages.
 */
object ActionBarUtils {
    /** Shows [title] in [activity]'s action bar; an activity without one is left as it is. */
    @JvmStatic
    fun setTitle(title: String, activity: Activity?) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }
}
