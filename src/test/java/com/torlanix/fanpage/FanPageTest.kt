package com.torlanix.fanpage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sidebar.SideBarAdapter

/** The sidebar's fan page: the stand-in's posts for the build's page id; a photo opens its pictures, a video its player. */
@RunWith(RobolectricTestRunner::class)
class FanPageTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view [id] of the feed's post at [position] and opens what it starts. */
    private fun tap(screen: FragmentActivity, feed: RecyclerView, position: Int, id: Int) =
        feed.run { scrollToPosition(position); settle(1_000) { false }; findViewHolderForAdapterPosition(position)!! }
            .itemView.findViewById<View>(id).performClick().let { FromTheStart.next(screen)!! }

    @Test
    fun theSidebarFanPageShowsThePostsAndOpensTheirPicturesAndVideo() {
        val main = FromTheStart.main()
        settle { texts(main.window.decorView).contains("Menu") }
        var menu: View? = find(main.window.decorView, "Menu")
        while (!menu!!.isClickable) menu = menu.parent as View
        menu.performClick()
        val sidebar = FromTheStart.open(FromTheStart.next(main)!!)
        val list = sidebar.findViewById<RecyclerView>(R.id.sidebar_recycler_view)
        val title = sidebar.getString(R.string.sidebar_item_fanpage)
        settle { (list.adapter as SideBarAdapter).items.orEmpty().any { it.sideBarTitle == title } }
        val position = (list.adapter as SideBarAdapter).items!!.indexOfFirst { it.sideBarTitle == title }
        list.scrollToPosition(position)
        settle(1_000) { false }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val screen = FromTheStart.open(FromTheStart.next(sidebar)!!) as FragmentActivity
        val feed = screen.supportFragmentManager.fragments.filterIsInstance<FanPageFragment>().single().requireView() as RecyclerView
        settle { texts(feed).contains("Autumn bags are in: two new canvas totes.") }
        // The page's newest post, from the page, on its day.
        assertEquals(listOf("Stand-in shop", "2026/12/10", "Autumn bags are in: two new canvas totes."), texts(feed).take(3))
        assertEquals(3, feed.adapter!!.itemCount)

        // The album post's photo shows both its pictures, the single photo post's its one.
        for ((at, count) in listOf(0 to "1/2", 2 to "1/1")) {
            val pictures = FromTheStart.open(tap(screen, feed, at, R.id.fanpage_img))
            settle { texts(pictures.window.decorView).contains(count) }
            assertTrue(texts(pictures.window.decorView).contains(count))
        }
        // The video post opens the player on its link's video (the stand-in player plays none).
        val video = tap(screen, feed, 1, R.id.imgRelative)
        assertEquals(FanPageYouTubeActivity::class.java.name to "LinenShirt1", video.component!!.className to video.getStringExtra("videoName"))
        FromTheStart.open(video)
    }
}
