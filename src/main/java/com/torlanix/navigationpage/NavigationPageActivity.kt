package com.torlanix.navigationpage

import android.content.Intent
import android.os.Bundle
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.activity.NyActionBarActivity
import drawer.DrawerOpenState

/**
 * The navigation page (the app's drawer): a full screen that shows NavigationPageFragment, the
 * sidebar menu, opened from the hamburger of the drawer screens. While it is in front the drawer
 * counts as open.
 */
class NavigationPageActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.navigation_page_activity)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(ViewIds.content_frame, NavigationPageFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    /**
     * Results of screens the sidebar opened through routes (such as the referee login) come to
     * this activity; they are passed on to the sidebar.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(ViewIds.content_frame)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        DrawerOpenState.navigationPageShowing = true
    }

    override fun onPause() {
        super.onPause()
        DrawerOpenState.navigationPageShowing = false
    }
}
