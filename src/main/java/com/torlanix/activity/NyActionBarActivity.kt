package com.torlanix.activity

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Base of the app's activities that show an action bar made from a Toolbar in their layout.
 */
open class NyActionBarActivity : AppCompatActivity() {

    /** The Toolbar with [id] in this activity's layout. */
    fun findToolbar(@IdRes id: Int): Toolbar = findViewById(id)
}
