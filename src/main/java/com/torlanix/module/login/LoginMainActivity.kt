package com.torlanix.module.login

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.click.ClickHandler
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.module.login.fragments.LoginSimpleFragment

/**
 * The login screen's host: the login page, which gets the route's arguments (the stopped route to
 * go on to); its toolbar's back button closes it.
 */
class LoginMainActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_toolbar_content)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ClickHandler(this))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(ViewIds.content_frame, LoginSimpleFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
