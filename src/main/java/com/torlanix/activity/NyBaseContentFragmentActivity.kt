package com.torlanix.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.torlanix.R

/**
 * An activity that shows one fragment, made by [createFragment], under its toolbar action bar.
 */
abstract class NyBaseContentFragmentActivity : NyActionBarActivity() {

    private lateinit var toolbar: Toolbar

    /** The fragment this activity shows; called on first creation only, later the fragment manager restores it. */
    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ny_content_fragment_activity)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, createFragment())
                .commit()
        }
    }

    /** Makes the toolbar's navigation button run [listener]. */
    fun setNavigationClickListener(listener: View.OnClickListener) {
        toolbar.setNavigationOnClickListener(listener)
    }

    fun setOnLeftViewClickListener(listener: View.OnClickListener) = setNavigationClickListener(listener)

    /** Ties [module] to this activity's lifecycle. */
    fun registerModule(module: LifecycleObserver) {
        lifecycle.addObserver(module)
    }
}
