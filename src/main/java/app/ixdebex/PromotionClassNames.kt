/*
 * Implements HistoryItem so that each text getter returns the fully qualified class name of one
 * promotion activity or fragment, and clear() swaps the shared navigator for a new one. No
 * instance state is kept, so the getters return the same names on every call and can be called in
 * any order.
 */
package app.ixdebex

import com.google.auto.service.AutoService
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.list.PromotionListFragment
import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import app.history.model.HistoryItem
import app.modules.Module
import navigation.Navigator
import app.holder.NavigatorHolder
import navigationsetup.NavigatorConfig

@AutoService(Module::class)
class PromotionClassNames : HistoryItem {
    override fun getTitle(): String {
        return PromoteInfoActivity::class.java.name
    }

    override fun getSubtitle(): String {
        return PromotionDetailInfoActivity::class.java.name
    }

    override fun getLinkUrl(): String {
        return PromoteDetailFragment::class.java.name
    }

    override fun getImageUrl(): String {
        // The v2 PromoteDetailFragment has the same simple name as the imported v3 one, so it is
        // written out in full here.
        return com.torlanix.module.promotion.ui.v2.PromoteDetailFragment::class.java.name
    }

    override fun clear() {
        // Replaces the navigator held globally in NavigatorHolder, so any code that reads
        // NavigatorHolder.navigator afterwards gets this new instance and not the earlier one.
        NavigatorHolder.navigator = Navigator(NavigatorConfig(2), null)
    }

    override fun getMessage(): String {
        return PromotionListFragment::class.java.name
    }

    override fun getLabel(): String {
        return PromotionDiscountNewestListFragment::class.java.name
    }
}
