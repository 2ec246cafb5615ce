package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.rx.BaseSubscriber
import com.torlanix.data.model.promotion.PromotionDetail
import com.torlanix.retrofit.TorlaNixApiClient
import settings.AppSettings

/**
 * The v3 promotion detail screen: the promotion's title and its products. The promotion module
 * names it by class (PromotionClassNames.getLinkUrl), and the app opens it by that name. Until the
 * member has dismissed it once, a hint over the tabs shows ([getTabHintView]); app.click.ClickHandler's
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
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        tabHintView = TextView(inflater.context)
        root.addView(tabHintView)
        val shown = mPresenter.tabHintPreferences.sharedPreferences?.getBoolean(PromoteDetailPresenter.KEY_TAB_HINT_SHOWN, false) ?: false
        tabHintView.visibility = if (shown) View.GONE else View.VISIBLE
        val promotionId = arguments?.getInt(KEY_PROMOTION_ID) ?: 0
        TorlaNixApiClient.getPromotionDetails(AppSettings.getShopId(), 0, promotionId)
            .subscribeWith(object : BaseSubscriber<PromotionDetail>() {
                override fun onNext(detail: PromotionDetail) {
                    root.addView(TextView(root.context).apply { text = detail.PromotionDetail?.Title })
                    detail.TargetTelreMex.orEmpty().forEach { page ->
                        root.addView(TextView(root.context).apply { text = page.Title })
                    }
                }
            })
        return root
    }

    companion object {
        const val KEY_PROMOTION_ID = "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId"
    }
}
