package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.WebApiClient
import app.navigation.AppRoutes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import settings.AppSettings

/**
 * The promotion list screen: the shop's promotions (the discount list), one row each; a tap opens
 * the promotion. The promotion module names it by class (PromotionClassNames.getMessage), and the
 * app opens it by that name.
 */
class PromotionListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        viewLifecycleOwner.lifecycleScope.launch {
            val reply = runCatching {
                WebApiClient.getShopPromotionDiscountList(AppSettings.getShopId(), 0, null, 0, 50, null, null, null, null)
            }.onFailure { e ->
                if (e is CancellationException) throw e
                list.addView(TextView(list.context).apply { text = e.localizedMessage ?: e.javaClass.simpleName })
            }.getOrNull()
            reply?.promotionList.orEmpty().forEach { item ->
                list.addView(TextView(list.context).apply {
                    text = item.title
                    setOnClickListener { AppRoutes.openPromotion(it.context, item.promotionId, false) }
                })
            }
        }
        return ScrollView(inflater.context).apply { addView(list) }
    }
}
