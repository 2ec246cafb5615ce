package com.torlanix.module.login

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.click.ClickHandler
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.activity.NyActionBarActivity

/** The login screen's host; its toolbar's back button closes it. */
class LoginMainActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_toolbar_content)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ClickHandler(this))
    }
}
