package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The v3 promotion detail screen. The promotion module names it by class
 * (PromotionClassNames.getLinkUrl), and the app opens it by that name. Until the member has
 * dismissed it once, a hint over the tabs shows ([getTabHintView]); app.click.ClickHandler's
 * branch for this screen dismisses it for good.
 */
class PromoteDetailFragment : Fragment() {

    private lateinit var tabHintView: View

    val mPresenter by lazy { PromoteDetailPresenter(requireContext()) }

    fun getTabHintView(): View = tabHintView

    fun hideTabHint() {
        tabHintView.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        tabHintView = TextView(inflater.context)
        root.addView(tabHintView)
        val shown = mPresenter.tabHintPreferences.sharedPreferences?.getBoolean(PromoteDetailPresenter.KEY_TAB_HINT_SHOWN, false) ?: false
        tabHintView.visibility = if (shown) View.GONE else View.VISIBLE
        return root
    }
}
