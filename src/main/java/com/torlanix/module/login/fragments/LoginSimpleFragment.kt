package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.click.ClickHandler

/**
 * The short login page the app opens when a screen needs a member; a tap on it goes on to the
 * member zone.
 */
class LoginSimpleFragment : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(ClickHandler(this))
    }
}
