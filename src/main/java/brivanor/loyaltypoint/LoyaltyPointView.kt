package brivanor.loyaltypoint

import androidx.annotation.StringRes
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** What the loyalty point presenter shows: the earliest expiring points, errors, the empty state. */
interface LoyaltyPointView {
    fun showEarliestExpirationPoint(point: BigDecimal)

    fun showEarliestExpireDate(date: TorlanixDate?)

    fun showErrorDialog(@StringRes message: Int)

    fun showEmptyView(hasEmptyMessage: Boolean)

    fun stopRefreshing()
}
