package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.click.ClickHandler
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.activity.NyActionBarActivity

/**
 * The v3 promotion screen's host: [PromoteDetailFragment] with the new-promotion scheme's extras
 * (promotion id) as its arguments; its toolbar's back button closes it.
 */
class PromoteActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_toolbar_content)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ClickHandler(this))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.content_frame, PromoteDetailFragment().apply { arguments = intent.extras ?: Bundle() })
                .commit()
        }
    }
}
