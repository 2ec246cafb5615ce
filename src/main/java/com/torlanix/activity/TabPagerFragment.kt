package com.torlanix.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import tab.TabPagerAdapter

/**
 * Base of the tabbed screens: a title line, a tab strip and a ViewPager whose pages come from
 * [adapter]. The subclass inflates the view with [createTabView], adds its pages, binds [tabStrip]
 * to [viewPager] and hears of page changes in [onPageSelected].
 */
open class TabPagerFragment : ActionBarFragment() {

    /** Shows a title in the screen's title line, which stays hidden until it has one. */
    class TitleHelper {
        fun setTitle(title: String, titleView: TextView) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }
    }

    lateinit var titleView: TextView
    lateinit var tabStrip: SlidingTabLayout
    lateinit var viewPager: ViewPager
    lateinit var adapter: TabPagerAdapter
    val titleHelper = TitleHelper()

    /** Inflates the tab screen and sets its pager up with an empty [adapter] of child fragments. */
    fun createTabView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tab_pager_fragment, container, false)
        titleView = view.findViewById(R.id.tab_pager_title)
        tabStrip = view.findViewById(R.id.tab_pager_tabs)
        viewPager = view.findViewById(R.id.tab_pager_view_pager)
        adapter = TabPagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                this@TabPagerFragment.onPageSelected(position)
            }
        })
        return view
    }

    /** Called when the page at [position] becomes the selected one. */
    open fun onPageSelected(position: Int) {
    }
}
