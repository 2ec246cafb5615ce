/*
 * Backs a CMS page RecyclerView: items supplies each row's view type, onCreateViewHolder maps
 * types 0 to 18 to holders, and each holder receives one of the listener fields so its clicks come
 * back into the adapter. Banner, blog and product clicks send analytics with the page title chosen
 * in init. Banner and blog links then go through decodeNaviUrl, isTelUrl and handleNaviUrl, which
 * picks among the app's own APK link, the GaldaTec app hand-off and the module router. Binding
 * near the end of items asks callback for more data until isLoadingMore is cleared, and several
 * paths cast context to FragmentActivity, so it must be one.
 */
package app.cms.view

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.torlanix.base.helper.PermissionHelper
import com.torlanix.cms.CmsPageType
import com.torlanix.cms.views.CmsSmallProductComponentView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.salepagev2info.SalePageKindDef

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern

import app.analytics.AnalyticsTracker
import app.fragment.AnnouncementItem
import app.fragment.AppInstallChecker
import callbacks.CmsCallbacks
import app.cms.adapter.CmsBaseAdapter
import app.cms.adapter.CmsTitleView
import app.cms.viewholder.CmsBannerCarouselViewHolder
import app.cms.viewholder.CmsBlogTextViewHolder
import app.cms.viewholder.CmsBlogViewHolder
import app.cms.viewholder.CmsBuyAgainViewHolder
import cmsholder.CmsColumnsAltViewHolder
import cmsholder.CmsColumnsFourthViewHolder
import cmsholder.CmsColumnsThirdViewHolder
import app.cms.viewholder.ColumnsViewHolder as CmsColumnsViewHolder
import app.cms.viewholder.CmsDoubleBannerViewHolder
import cmsholder.CmsPromotionViewHolder
import cmsholder.CmsQuickEntryViewHolder
import app.cms.viewholder.CmsSearchViewHolder
import app.cms.viewholder.CmsSmallProductAltViewHolder
import app.cms.viewholder.CmsSmallProductViewHolder
import app.cms.viewholder.CmsSpaceCarouselViewHolder
import app.cms.viewholder.IxroRixFooterViewHolder as CmsIxroRixFooterViewHolder
import app.cms.viewholder.IxroRixViewHolder as CmsIxroRixViewHolder
import app.cms.viewholder.CmsTimerViewHolder
import app.cms.viewholder.CmsTitleViewHolder
import app.cms.viewholder.CmsViewHolder
import app.cms.item.CmsBlogAItem
import app.cms.item.CmsBlogBItem
import app.cms.item.CmsItem
import settings.AppSettings
import deeplink.DeepLinkNavigator
import message.MessageUtils
import moduleimpl.ModuleRegistryImpl
import app.modules.ModuleRegistryHolder
import payment.PaymentMethodType
import app.event.LayoutIds
import app.event.StringRes2
import router.AppRouter
import app.router.routeHiddenProductPage
import app.router.routeProductPage
import launcher.ActivityLauncher
import app.util.UrlHelper as UrlChecker

/**
 * helper is only used for the app's own APK link, which does nothing when helper is null; callback
 * is what onBindViewHolder invokes to request the next page.
 */
class CmsPageAdapter(
    var context: Context,
    var pageType: CmsPageType,
    var helper: PermissionHelper?,
    var callback: CmsCallbacks.CmsScrollStateListener?
) : CmsBaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Added as the serviceType query parameter by handleNaviUrl when AppSettings asks for it; it
     * stays null until a caller sets it.
     */
    var serviceType: String? = null
    /**
     * Source for getItemCount, getItemViewType and the bound item, so every element's type must be
     * one that onCreateViewHolder handles. Callers that change it must notify the adapter
     * themselves, as RecyclerView requires.
     */
    var items: MutableList<CmsItem> = ArrayList()

    /**
     * Passed to the small-product and buy-again holders; it only records analytics, while opening
     * the product is done separately by openSalePage.
     */
    var productListener: ProductClickListener = object : ProductClickHandler() {
        override fun onProductClick(product: CmsProduct, category: String) {
            // Hidden sale pages are tracked by salePageCode and all others by salePageId as text;
            // a missing value in either case is tracked as an empty string.
            val salePageCode = if (SalePageKindDef.Hidden.name == product.statusDef) {
                when {
                    product.salePageCode != null -> product.salePageCode
                    else -> ""
                }
            } else {
                when {
                    product.salePageId != null -> Objects.toString(product.salePageId, "")
                    else -> ""
                }
            }
            // pageTitle is read at click time, so it carries whatever init set, or null for page
            // types other than the three named there.
            AnalyticsTracker.getInstance().trackCmsClick(
                category,
                salePageCode,
                product.title,
                pageTitle, null,
                null
            )
        }
    }

    /**
     * Shared by every banner-style holder (types 0 to 5 and 12). A null material or an empty
     * naviTargetUrl does nothing at all.
     */
    var bannerListener: BannerClickListener = object : BannerHandler() {
        override fun onBannerClick(material: CmsBannerMaterial?) {
            if (material != null) {
                val naviTargetUrl = material.naviTargetUrl
                if (naviTargetUrl != null && naviTargetUrl.isNotEmpty()) {
                    val navigationUrl = decodeNaviUrl(naviTargetUrl)
                    // tel: links skip both analytics calls but still reach handleNaviUrl below.
                    if (!isTelUrl(navigationUrl)) {
                        AnalyticsTracker.getInstance().trackGaEvent(
                            material.getGaCategory(
                                context
                            ),
                            material.getGaAction(context), material.getGaLabel(context)
                        )

                        AnalyticsTracker.getInstance().trackCmsClick(
                            if (material.materialId == "Brand001" || material.materialId == "Brand002") {
                                when (material.materialId) {
                                    "Brand002" -> if (material.strCarousel != null) {
                                        context.getString(StringRes2.fa_cms_brand002_carousel)
                                    } else {
                                        context.getString(StringRes2.fa_cms_brand002_static)
                                    }
                                    else -> material.materialId
                                }
                            } else {
                                material.materialId
                            },
                            null,
                            material.altText,
                            pageTitle, null,
                            navigationUrl
                        )
                    }

                    // Navigation runs after analytics and regardless of the tel: check.
                    handleNaviUrl(navigationUrl)

                }
            }
        }
    }

    /**
     * The default no-op body of onVideoClick means video taps do nothing unless a caller replaces
     * this field.
     */
    var blogVideoListener: BlogVideoListener = object : BlogVideoListener {}

    /**
     * Same flow as bannerListener: decode, track unless the link is tel:, then navigate; a null
     * linkUrl does nothing. A mediaType of exactly "video" picks the video category, and any other
     * value picks the image one.
     */
    var blogListener: BlogListener = object : BlogListener {
        override fun onBlogClick(blogItem: CmsBlogAItem) {
            val linkUrl = blogItem.mediaItem.linkUrl
            if (linkUrl != null) {
                val navigationUrl = decodeNaviUrl(linkUrl)
                if (!isTelUrl(navigationUrl)) {
                    when (blogItem.mediaItem.mediaType) {
                        "video" -> {
                            AnalyticsTracker.getInstance().trackCmsClick(
                                context.getString(
                                    StringRes2.fa_cms_blog001_video
                                ),
                                null,
                                Objects.toString(blogItem.blogData.title, ""),
                                pageTitle, null,
                                navigationUrl
                            )
                        }
                        else -> {
                            AnalyticsTracker.getInstance().trackCmsClick(
                                context.getString(
                                    StringRes2.fa_cms_blog001_image
                                ),
                                null,
                                Objects.toString(blogItem.blogData.title, ""),
                                pageTitle, null,
                                navigationUrl
                            )
                        }
                    }
                }

                handleNaviUrl(navigationUrl)

            }
        }
    }

    /**
     * Relies on the default no-op onTextBlogClick, so text blog taps do nothing unless this field
     * is replaced.
     */
    var textBlogListener: TextBlogListener = object : TextBlogListener {}

    /**
     * PromotionHandler, QuickEntryHandler and SearchHandler add only an adapter reference, so
     * these defaults give their holders no click behavior of their own.
     */
    var promotionListener: PromotionListener = object : PromotionHandler() {}

    var ixroRixListener: IxroRixListener = object : IxroRixListener {}

    var ixroRixFooterListener: IxroRixFooterListener = object : IxroRixFooterListener {}

    var quickEntryListener: QuickEntryListener = object : QuickEntryHandler() {}

    var searchListener: SearchListener = object : SearchHandler() {}

    /**
     * Declared after the listeners, but it is only read when a click happens, by which time the
     * init block below has already run.
     */
    var pageTitle: String? = null

    /**
     * Page types other than these three leave pageTitle null, and that null is sent to analytics
     * as is.
     */
    init {
        when (pageType) {
            CmsPageType.MainPage -> {
                pageTitle = context.getString(StringRes2.fa_home)
            }
            CmsPageType.HiddenPage -> {
                pageTitle = context.getString(StringRes2.fa_hidden_page)
            }
            CmsPageType.CustomPage -> {
                pageTitle = context.getString(StringRes2.fa_custom_page)
            }
            else -> {
            }
        }
    }

    /**
     * Hidden products open by salePageCode and all others by salePageId; when the needed value is
     * null, nothing opens.
     */
    fun openSalePage(product: CmsProduct) {
        if (SalePageKindDef.Hidden.name == product.statusDef) {
            if (product.salePageCode != null) {
                AppRouter.instance.routeHiddenProductPage(product.salePageCode).navigate(this.context, null)
            }
        } else {
            if (product.salePageId != null) {
                AppRouter.instance.routeProductPage(product.salePageId).navigate(context, null)
            }
        }
    }

    /**
     * Percent-decodes as UTF-8, so a%20b+c becomes "a b c"; a null url gives an empty string. If
     * UTF-8 were reported unsupported, the input comes back unchanged. A malformed escape such as
     * a trailing % makes URLDecoder throw IllegalArgumentException, and that exception is not
     * caught here.
     */
    fun decodeNaviUrl(url: String?): String {
        return if (url == null) "" else {
            var navigationUrl = url
            try {
                navigationUrl = URLDecoder.decode(url, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.toString()
            }
            navigationUrl
        }
    }

    /**
     * This is a case-sensitive prefix test, so a link starting with TEL: does not count.
     */
    fun isTelUrl(navigationUrl: String): Boolean {
        return navigationUrl.startsWith("tel:")
    }

    /**
     * Null or empty URLs do nothing. Otherwise the link is tried in order as this app's own APK,
     * then the GaldaTec redirect, then the general router.
     */
    fun handleNaviUrl(navigationUrl: String?) {
        if (navigationUrl == null || navigationUrl.isEmpty()) {
            return
        }
        val appModel = AppSettings.instance
        var url: String = navigationUrl
        // serviceType is appended to hierarchical URLs before matching, so every branch below sees
        // it. It only adds a query, which leaves the path test unaffected.
        if (appModel.shouldAppendServiceType() && Uri.parse(url).isHierarchical) {
            val uri = Uri.parse(url)
            uri.buildUpon().appendQueryParameter("serviceType", serviceType).build()
                .toString().also { url = it }
        }

        val path = Uri.parse(url).path
        // Branches are tested top to bottom and only the first match runs. For brand code AB and
        // shop id 12, the first pattern matches the path
        // /appgen/ab/public/12/apk/android_app_ab12.apk, with the brand code lowercased using the
        // default locale.
        when {
            // Link to the APK of this app
            path != null && Pattern
                .compile("/appgen/" + appModel.getBrandCode().lowercase(Locale.getDefault()) + "/public/" + appModel.getShopId() + "/apk/android_app_" + appModel.getBrandCode().lowercase(Locale.getDefault()) + appModel.getShopId() + ".apk")
                .matcher(path).matches() -> {
                // With a null helper an APK link is dropped silently; otherwise context must be a
                // FragmentActivity or the cast throws.
                helper?.let { permissionHelper ->
                    AnnouncementItem(context as FragmentActivity, permissionHelper).start()
                }
            }
            // isHierarchical is checked first because getQueryParameter throws on opaque URIs;
            // opaque links such as tel: therefore fall through to the router branch.
            Uri.parse(url)
                .isHierarchical && "com-pxmart-galdatec" == Uri.parse(url).getQueryParameter("schemeRedirect") -> {

                val paymentMethodType = PaymentMethodType.GaldaTec
                // The package name and minimum version code come from the GaldaTec third-party app
                // settings and decide whether the app counts as installed.
                val appPackageType = appModel.getThirdPartyApp(paymentMethodType).getPackageName()
                val appActivityType = appModel.getThirdPartyApp(paymentMethodType).getMinVersionCode()
                if (!AppInstallChecker.isAppInstalled(context, appPackageType, appActivityType)) {
                    // When the app is not installed, a dialog names it; one button's handler opens
                    // the store listing for that package and the other handler is empty.
                    val intent = Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("market://details?id=$appPackageType"))
                    MessageUtils.createDialog(
                        context,
                        null,
                        String.format(
                            context.getString(StringRes2.shop_brand_o2o_app_not_install_message),
                            appModel.getThirdPartyApp(paymentMethodType).getAppName()
                        ),
                        DialogInterface.OnClickListener { _, _ -> context.startActivity(intent) },
                        context.getString(StringRes2.shop_brand_o2o_app_not_install_download),
                        DialogInterface.OnClickListener { _, _ -> }
                    ).also {
                        it.show()
                    }
                } else {
                    // When the app is installed, the configured activity of that package is
                    // launched directly through an explicit component.
                    val componentName = ComponentName(
                        appPackageType,
                        appModel.getThirdPartyApp(paymentMethodType).getActivityName()
                    )
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                    // Activity.
                    val intent = Intent()
                        .setComponent(componentName)
                        .setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }

            else -> {
                // If no module registry is set, links that reach this branch do nothing. The
                // registry is cast to ModuleRegistryImpl, so it must be that type.
                val registry = ModuleRegistryHolder.registry
                if (registry != null) {
                    val route = (registry as ModuleRegistryImpl).findRoute(url)
                    // A registered route takes precedence. Otherwise, internal URLs go to
                    // DeepLinkNavigator, which needs context to be a FragmentActivity, and every
                    // other URL is opened by ActivityLauncher.
                    if (route != null) {
                        route.navigate(context)
                    } else if (UrlChecker.isInternalUrl(url, false)) {
                        DeepLinkNavigator.navigate(context as FragmentActivity, url)
                    } else {
                        ActivityLauncher.openUrl(context, url, false)
                    }
                }
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * The item's own type drives both onCreateViewHolder and CmsSpanSizeLookup.
     */
    override fun getItemViewType(position: Int) = items[position].type

    /**
     * Every holder is a CmsViewHolder, so the unchecked cast lets any item be passed to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CmsViewHolder<Any?>).bind(items[position])
        // This is the prefetch window: with 30 items, binding position 21 gives 30 - 21 = 9, which
        // is under 10 and may request more, while position 20 gives exactly 10 and does not.
        if (items.size - position < 10) {
            val loaderMore: () -> Unit = { callback?.invoke() }
            // Load the next page only once while more data is available
            if (canLoadMore && !isLoadingMore) {
                // The flag is set before the callback runs, so the other rows bound in the window
                // skip the request until isLoadingMore is cleared.
                isLoadingMore = true
                loaderMore.invoke()
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: CmsViewHolder<*>? = null
        // Types 2, 3, 4 and 12 share one columns layout, and types 0 and 5 share the carousel
        // layout; only the holder class tells them apart.
        when (viewType) {
            0 -> {
                viewHolder = CmsBannerCarouselViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_item_view_carousel, group, false), this.bannerListener)
            }
            1 -> {
                viewHolder = CmsDoubleBannerViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_item_view_carousel_with_two_img, group, false), this.bannerListener)
            }
            2 -> {
                viewHolder = CmsColumnsViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_item_view_columns, group, false), this.bannerListener)
            }
            3 -> {
                viewHolder = CmsColumnsAltViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_item_view_columns, group, false), this.bannerListener)
            }
            4 -> {
                viewHolder = CmsColumnsThirdViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_item_view_columns, group, false), this.bannerListener)
            }
            5 -> {
                viewHolder = CmsSpaceCarouselViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_item_view_carousel, group, false), this.bannerListener)
            }
            6 -> {
                // Types 6 and 13 build their view in code from the adapter's context and pageType
                // instead of inflating into group; CmsSpanSizeLookup gives these two types half
                // the spans of the other types.
                val cmv = CmsSmallProductComponentView(context, null, pageType)
                viewHolder = CmsSmallProductAltViewHolder(cmv, this.productListener)
            }
            7 -> {
                val ctv = CmsTitleView(this.context)
                viewHolder = CmsTitleViewHolder(ctv)
            }
            8 -> {
                viewHolder = CmsBlogViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_blog_view, group, false), this.blogListener, this.blogVideoListener)
            }
            9 -> {
                viewHolder = CmsBlogTextViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_blog_text_view, group, false), this.textBlogListener)
            }
            10 -> {
                viewHolder = CmsTimerViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_countdown_timer_view, group, false))
            }
            11 -> {
                viewHolder = CmsPromotionViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_promotion, group, false), this.promotionListener)
            }
            12 -> {
                viewHolder = CmsColumnsFourthViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_item_view_columns, group, false), this.bannerListener)
            }
            13 -> {
                val csv = CmsSmallProductComponentView(context, null, pageType)
                viewHolder = CmsSmallProductViewHolder(csv, this.productListener)
            }
            14 -> {
                viewHolder = CmsIxroRixViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.ixrorix_layout, group, false), this.ixroRixListener)
            }
            15 -> {
                viewHolder = CmsIxroRixFooterViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_staff_board_footer, group, false), ixroRixFooterListener)
            }
            16 -> {
                viewHolder = CmsQuickEntryViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_quick_entry_module, group, false), quickEntryListener)
            }
            17 -> {
                viewHolder = CmsSearchViewHolder(LayoutInflater.from(group.context).inflate(LayoutIds.cms_search_module, group, false), searchListener)
            }
            18 -> {
                viewHolder = CmsBuyAgainViewHolder(
                    LayoutInflater.from(group.context).inflate(LayoutIds.cms_buy_again_module, group, false),
                    pageType, productListener
                )
            }
            else -> {
            }
        }

        // Any type outside 0 to 18 leaves viewHolder null, and this !! then throws
        // NullPointerException.
        return viewHolder!!
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val cmsHolder = holder as CmsViewHolder<*>
        super.onViewAttachedToWindow(cmsHolder)
        // The countdown is refreshed from the current clock each time a timer row is attached, so
        // a row shown again starts from the present time rather than from when it was bound.
        if (cmsHolder is CmsTimerViewHolder) {
            cmsHolder.updateCountdown(System.currentTimeMillis(), true)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // This only forwards to the base class; the cast still requires every holder to be a
        // CmsViewHolder.
        super.onViewDetachedFromWindow(holder as CmsViewHolder<*>)
    }

    /**
     * Banner clicks may pass a null material, and bannerListener ignores it.
     */
    interface BannerClickListener {
        /**
         * On click banner event.
         *
         * @param material The view click content.
         */
        fun onBannerClick(material: CmsBannerMaterial?)
    }

    interface ProductClickListener {
        /**
         * On Click product.
         *
         * @param product Click product.
         */
        fun onProductClick(product: CmsProduct, category: String)
    }

    /**
     * The default no-op body lets blogVideoListener be an empty object expression.
     */
    interface BlogVideoListener {
        fun onVideoClick(blogItem: CmsBlogAItem) {}
    }

    interface BlogListener {
        fun onBlogClick(blogItem: CmsBlogAItem)
    }

    /**
     * The default no-op body lets textBlogListener be an empty object expression.
     */
    interface TextBlogListener {
        fun onTextBlogClick(blogItem: CmsBlogBItem) {}
    }

    /**
     * PromotionListener, IxroRixListener, IxroRixFooterListener and QuickEntryListener declare no
     * members; only the first and last reach the adapter, through the handler classes below.
     */
    interface PromotionListener

    interface IxroRixListener

    interface IxroRixFooterListener

    interface QuickEntryListener

    /**
     * The default no-op body means search clicks do nothing through the adapter's default
     * searchListener.
     */
    interface SearchListener {
        fun onProductSearchClick(shippingType: String?, hint: String) {}
    }

    // The adapter's listeners are instances of these inner classes, so the click code that gets
    // a listener from a holder reaches the adapter (context, page title, link handling) through it.

    open inner class BannerHandler : BannerClickListener {
        /**
         * Computed on each read from the enclosing instance, so it always names the adapter that
         * created the handler.
         */
        val adapter: CmsPageAdapter get() = this@CmsPageAdapter
        override fun onBannerClick(material: CmsBannerMaterial?) {}
    }

    open inner class ProductClickHandler : ProductClickListener {
        val adapter: CmsPageAdapter get() = this@CmsPageAdapter
        override fun onProductClick(product: CmsProduct, category: String) {}
    }

    open inner class PromotionHandler : PromotionListener {
        val adapter: CmsPageAdapter get() = this@CmsPageAdapter
    }

    open inner class QuickEntryHandler : QuickEntryListener {
        val adapter: CmsPageAdapter get() = this@CmsPageAdapter
    }

    open inner class SearchHandler : SearchListener {
        val adapter: CmsPageAdapter get() = this@CmsPageAdapter
    }

    /**
     * Static entry points for Java callers; each one only forwards to the given adapter's instance
     * method.
     */
    companion object {
        @JvmStatic
        fun openSalePage(adapter: CmsPageAdapter, product: CmsProduct) = adapter.openSalePage(product)

        @JvmStatic
        fun decodeNaviUrl(adapter: CmsPageAdapter, url: String?): String = adapter.decodeNaviUrl(url)

        @JvmStatic
        fun handleNaviUrl(adapter: CmsPageAdapter, url: String?) = adapter.handleNaviUrl(url)
    }
}
