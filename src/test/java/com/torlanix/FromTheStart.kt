package com.torlanix

import activitystack.ActivityStack
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The program start for tests: the stand-in shop server on this machine, the welcome page, then
 * the activity it hands over to, as the manifest joins them. A test class names this object in its
 * companion and calls [pointTheAppAtTheStandIn] from a @BeforeClass method there (Robolectric runs
 * it before NyApp starts).
 */
object FromTheStart {
    var server: StandInServer = StandInServer().start(0)
    val port = server.port()

    /** The app's hosts, read as NyApp starts, name the stand-in (a test before may have cleared them). */
    fun pointTheAppAtTheStandIn() {
        System.setProperty("shop.server.host", "localhost:$port")
    }

    /** Runs the main looper until [done] holds or the time is up (network replies arrive off it). */
    fun settle(millis: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** What [from] starts next, as the system would resolve it (a VIEW intent to the activity the manifest names). */
    fun next(from: Activity, millis: Long = 10_000): Intent? {
        var next: Intent? = null
        settle(millis) { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        val intent = next ?: return null
        if (intent.component == null) {
            val found = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0) ?: return intent
            intent.setClassName(found.activityInfo.packageName, found.activityInfo.name)
        }
        return intent
    }

    /** Opens the screen [intent] names, as the system would start it. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle(3_000) { false } }
    }

    /** The welcome page, then MainActivity with its bottom bar filled from the stand-in's custom UI. */
    fun main(): MainActivity {
        // The app trims its stack of live activities; the tests before never destroy theirs.
        ActivityStack.activityStackPool.clear()
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        val main = open(next(welcome, 30_000)!!) as MainActivity
        settle { texts(main.findViewById(R.id.bottom_navigation_view)).contains("Member") }
        return main
    }
}
