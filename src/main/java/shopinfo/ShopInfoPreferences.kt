package shopinfo

import android.content.Context
import android.content.SharedPreferences

/**
 * The shop information the app keeps ("com.torlanix.ShopInfo"), such as the shop's member card
 * name under "com.torlanix.shopinfo.key".
 */
class ShopInfoPreferences(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE)
}
