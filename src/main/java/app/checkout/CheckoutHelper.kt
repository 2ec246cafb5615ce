/*
 * Wraps one of several unrelated payloads in a single class: the constructor that is called sets
 * kind and fills data and extra with that kind's objects, and each method then casts data or extra
 * back to the type it expects. The checkout methods read a ShoppingCartData taken from a
 * quick-checkout response and turn it into payment, cart-line, promotion, promo-code and
 * shipping-discount values, and getCartItems calls getPromotionItems to finish its list. Other
 * methods forward to a MessageView, return an item by kind, or resolve Java classes through a
 * package fragment provider. Calling a method on an instance of another kind makes its cast throw,
 * unless data is null and the cast is nullable.
 */
package app.checkout

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.category.CategoryTreeView
import app.item.ItemProvider
import app.message.MessageView
import app.navigation.NavigationTarget
import promotion.PromotionRules as PromotionTypes
import app.checkout.observer.CartItem
import app.checkout.observer.PaymentDisplayType as PaymentTypeInfo
import app.checkout.observer.ProductItem
import app.checkout.observer.TotalPriceFreeGift as PromotionGiftItem
import app.reflect.cache.JavaResolverCache
import descriptors.ClassDescriptor
import app.reflect.lookup.LookupLocation
import app.reflect.provider.JavaPackageFragmentProvider
import app.reflect.structure.ClassOrigin
import app.reflect.structure.JavaClass
import app.reflect.util.ReflectCollections
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.px.QuickCheckoutOderInfo
import com.torlanix.data.model.px.ShoppingCartData
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.shoppingcart.ui.quickcheckout.ProductType
import java.math.BigDecimal
import java.util.Objects

class CheckoutHelper : ItemProvider {

    /**
     * Tag set by each constructor: 0 default, 1 NavigationTarget with Activity, 2 category tree
     * dialog, 3 cart data, 5 and 6 item payloads, 7 class resolver, 8 arbitrary data with thread;
     * getItem branches on it.
     */
    @JvmField
    val kind: Int
    /**
     * Main payload; its runtime type depends on kind, and every accessor casts it.
     */
    @JvmField
    var data: Any? = null
    /**
     * Secondary payload paired with data: an empty string, a source or referrer string, a
     * receiver, an Activity, a dialog, a resolver cache or a thread, depending on kind.
     */
    @JvmField
    var extra: Any? = null

    constructor() {
        kind = 0
        this.extra = ""
    }

    constructor(data: Any?) {
        kind = 8
        this.data = data
        // Stores the thread that ran the constructor as extra.
        this.extra = Thread.currentThread()
    }

    constructor(context: Context, list: List<*>) {
        kind = 2
        val treeView = CategoryTreeView(context, list, false)
        this.data = treeView
        // Expands every category node before the tree is placed in the dialog.
        treeView.adapter.expandAll = true
        val dialog = AlertDialog.Builder(context).setView(treeView.view).create()
        // data keeps the tree itself and extra keeps the dialog built around the tree's view.
        this.extra = dialog
    }

    constructor(data: InfoModuleItemOfficial?, source: String?) {
        kind = 5
        this.data = data
        this.extra = source
    }

    constructor(data: SalePageShort?, referringFrom: String?) {
        kind = 6
        this.data = data
        this.extra = referringFrom
    }

    constructor(apiData: QuickCheckoutOderInfo) {
        kind = 3
        // Keeps only the cart part of the response as data and its receiver as extra; the checkout
        // accessors below read data.
        this.data = apiData.data.shoppingCartData
        this.extra = apiData.data.receiver
    }

    constructor(data: NavigationTarget?, extra: Activity?) {
        kind = 1
        this.data = data
        this.extra = extra
    }

    constructor(packageFragmentProvider: JavaPackageFragmentProvider, javaResolverCache: JavaResolverCache) {
        kind = 7
        this.data = packageFragmentProvider
        this.extra = javaResolverCache
    }

    override fun getItem(): Any? {
        // Kind 5 returns the info-module item, and every other kind casts data to SalePageShort.
        return when (kind) {
            5 -> data as InfoModuleItemOfficial?
            else -> data as SalePageShort?
        }
    }

    fun getPaymentType(): PaymentTypeInfo {
        // A missing cart or pay type gives an empty display name and an empty type.
        return PaymentTypeInfo(
            (data as ShoppingCartData?)?.payType?.displayName ?: "",
            (data as ShoppingCartData?)?.payType?.type ?: ""
        )
    }

    fun getCartItems(): MutableList<CartItem> {
        val list = mutableListOf<CartItem>()
        val shoppingCartData = data as ShoppingCartData?
        val forcedPurchaseItem =
            shoppingCartData?.retailStoreShippingInfo?.forcedPurchasedList ?: emptyList()
        shoppingCartData?.salePageGroupList?.forEach { salePageGroup ->
            salePageGroup.telreMex?.forEach {
                // A missing title, quantity or price becomes empty text, 0 or zero.
                val productView = ProductItem(ProductType.Normal,
                    it.title.orEmpty(),
                    it.qty ?: 0,
                    it.totalPrice ?: BigDecimal.ZERO
                )
                // forced purchase items go to the top of the list
                if (forcedPurchaseItem.contains(it.saleProductSkuOuterId)) {
                    // Inserting at 0 puts later forced items ahead of earlier ones: with A and
                    // then B both forced, the list starts B, A.
                    list.add(0, productView)
                } else {
                    list.add(productView)
                }
                // Gifts are appended at the end, so they do not stay beside a forced item: forced
                // A with gift g, then B, gives A, g, B, and if B is also forced it gives B, A, g.
                it.salePageGiftList?.forEach {
                    list.add(
                        ProductItem(ProductType.ProductGift,
                            it.title.orEmpty(),
                            it.sellingQty ?: 0,
                            BigDecimal.ZERO
                        )
                    )
                }
            }
        }
        // Sold-out pages come after all groups, with quantity 0 but their total price kept.
        shoppingCartData?.soldOutSalePage?.forEach {
            list.add(ProductItem(ProductType.Normal,
                it.title.orEmpty(),
                0,
                it.totalPrice ?: BigDecimal.ZERO
            ))
        }
        // Free-gift promotion rows always come last.
        list.addAll(this.getPromotionItems())
        return list
    }

    fun getShippingFeeDiscount(): BigDecimal {
        val shoppingCartData = data as ShoppingCartData?
        val discountAmount =
            shoppingCartData?.freeShippingECouponList?.find {
                // Picks the coupon whose slave id equals the selected one; if none matches, the
                // discount is zero.
                it.slaveId == (data as ShoppingCartData).selectedFreeShippingECouponSlaveId
            }?.discountPrice ?: BigDecimal.ZERO
        val shippingFee = shoppingCartData?.shippingFee ?: BigDecimal.ZERO
        // Caps the discount at the fee: a discount of 80 on a fee of 60 returns 60, and a discount
        // of 30 returns 30; the absolute value is compared, but the discount is returned as
        // stored.
        return if (discountAmount.abs() > shippingFee) {
            shippingFee
        } else {
            discountAmount
        }
    }

    fun getItemCount(): Int {
        // Returns -1 when data is null.
        return (data as MessageView?)?.getItemCount() ?: -1
    }

    fun getPromoCode(): String {
        return (data as ShoppingCartData?)?.promoCodeInfo?.promoCode ?: ""
    }

    fun getPromotionItems(): List<PromotionGiftItem> {
        // Keeps a promotion only when it is a free-gift type, either by PromotionRules or by both
        // type defs mapping to FreeGiftReachPriceWithAmount, and it either matches its condition
        // or does not match but has its gift sold out; a null match flag drops it.
        return (data as ShoppingCartData?)?.promotionList?.filter {
            (PromotionTypes.isFreeGift(
                it.promotionConditionTypeDef,
                it.promotionConditionDiscountTypeDef
            ) || (PromotionEngineTypeEnum.from(it.promotionConditionTypeDef) == PromotionEngineTypeEnum.FreeGiftReachPriceWithAmount
                    && PromotionEngineTypeEnum.from(it.promotionConditionDiscountTypeDef) == PromotionEngineTypeEnum.FreeGiftReachPriceWithAmount))
                    && (it.isPromotionMatchCondition() == true || (it.isPromotionMatchCondition() == false && it.isPromotionFreeGiftSoldOut() == true))
        }?.map { promotion ->
            PromotionGiftItem(ProductType.TotalFreeGift,
                promotion.isPromotionMatchCondition() ?: false,
                promotion.conditionTitle ?: "",
                promotion.discountTitle ?: ""
            )
        } ?: emptyList()
    }

    fun isPromoCodeApplied(): Boolean {
        // A matched code counts as applied unless its discount compares equal to zero, so 0.00 is
        // not applied; a null discount makes the comparison null, which is unequal to 0, so it
        // counts as applied.
        return (data as ShoppingCartData?)?.promoCodeInfo?.isMatched == true
                && (data as ShoppingCartData?)?.promoCodeInfo?.discountPrice?.compareTo(BigDecimal.ZERO) != 0
    }

    fun hasForcedPurchaseItem(): Boolean {
        val forcedPurchaseIds =
            (data as ShoppingCartData?)?.retailStoreShippingInfo?.forcedPurchasedList
                ?: emptyList()
        (data as ShoppingCartData?)?.salePageGroupList?.forEach { salePageGroup ->
            salePageGroup.telreMex?.forEach {
                // forEach is inline, so this return leaves hasForcedPurchaseItem at the first SKU
                // found in the forced list; sold-out pages are not checked.
                if (forcedPurchaseIds.any { z -> (it.saleProductSkuOuterId == z) })
                    return true
            }
        }
        return false
    }

    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // A named class from source stops here with null; the cast throws unless extra is the
        // Empty cache.
        if (fqName != null && javaClass.origin == ClassOrigin.SOURCE) {
            // the resolver cache in use holds no classes resolved from source
            Objects.requireNonNull(extra as JavaResolverCache.Empty)
            return null
        }
        val outer = javaClass.outerClass
        // Top-level class: looks in the first package fragment for the parent package name; a
        // missing name or fragment gives null.
        if (outer == null) {
            if (fqName == null) return null
            val packageFragmentProvider = data as JavaPackageFragmentProvider
            val parentFqName = fqName.parent()
            val packageFragment = ReflectCollections.toList(
                packageFragmentProvider.getPackageFragment(parentFqName)
            ).firstOrNull()
            return packageFragment?.let {
                it.scope.javaScope.findClass(javaClass.name, javaClass)
            }
        }
        // Nested class: resolves the outer class recursively, then looks the name up among its
        // inner classes; a null outer or a classifier that is not a class gives null.
        val outerDescriptor = resolveClass(outer)
        return outerDescriptor?.unsubstitutedInnerClassesScope
            ?.getClassifier(javaClass.name, LookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
    }

    fun showMessage(msg: String) {
        (data as MessageView?)?.showMessage(msg)
    }

    fun showWarning(msg: String) {
        (data as MessageView?)?.showWarning(msg)
    }

    /**
     * Unlike showMessage and showWarning, this needs data to be non-null.
     */
    fun dismissMessage() {
        (data as MessageView).dismiss()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: CheckoutHelper? = null

        @JvmStatic
        fun getInstance(): CheckoutHelper {
            // Double-checked lazy creation: the volatile field lets the unlocked first check see
            // an instance published by another thread, and the second check under the lock stops
            // two threads from both creating one; the instance has kind 0.
            if (instance == null) {
                synchronized(CheckoutHelper::class.java) {
                    if (instance == null) {
                        instance = CheckoutHelper()
                    }
                }
            }
            return instance!!
        }
    }

}
