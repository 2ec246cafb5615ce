/*
 * Builds and maintains the navigation drawer's item list. A static skeleton is assembled from app
 * settings and module switches, and remote sidebar data then fills in categories, activities,
 * custom links, promotion groups and the coupon badge through a repository listener.
 * buildSidebarItems must run before those callbacks: it records where categories go and sets the
 * working list as menuItems' value, and the callbacks then insert into that same list in place.
 * refreshSidebarData asks only for the parts the repository has not marked loaded, and it also
 * queries a remote toggle that adds or removes the referee entry. reloadSidebar disposes pending
 * subscriptions, resets the flags and rebuilds everything, while the other LiveData fields carry
 * loading, close, referee and short-link state to the observing UI.
 */
package app.navigation2

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiCallExecutor
import settings.AppSettings
import app.config.CmsConfig
import settings.StoreRegion
import app.checkout.ShippingCouponPresenter
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.sidebar.newsidebar.NewSidebarType
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.web.FanPageWebFragment
import app.event.AppContextHolder
import app.event.IdManager
import app.event.StringRes2
import coupon.SidebarDataMapper
import coupon.SidebarLocalDataMapper
import coupon.SidebarResponseMapper
import coupon.ToggleMapper
import event.ResultEvent
import brivanor.loyaltypoint.ResultMapper
import infomodule.ArticleType
import app.settings.InviteCodeSettings
import location.LocationManager
import modules.MemberModuleType
import preferences.PreferenceUtils
import promotiongroup.PromotionGrouper
import promotion.PromotionSpHelper
import promotion.PromotionRules
import app.galdatec.PayTypeStore
import app.modules.ModuleRegistry
import returncode.ReturnCode2
import app.fragment.AsyncUtils
import app.fragment.CdnQueryMapper
import store.RetailStoreType
import dynamiclink.DynamicLinkParameters
import dynamiclink.ShortLinkService
import sidebar.MenuMapper
import sidebar.RefereeSubscriber
import sidebar.SessionState
import sidebar.SidebarRepositoryImpl
import sidebar.SidebarResultConsumer
import sidebar.ToggleSubscriber
import app.sidebar.CurrencyItem
import app.sidebar.CustomSideBarItem
import app.sidebar.CustomSideBarLinkItem
import app.sidebar.CustomSideBarPageItem
import app.sidebar.SideBarAddLineItem
import app.sidebar.SideBarCategoryItem
import app.sidebar.SideBarCategorySection
import app.sidebar.SideBarDataItem
import app.sidebar.SideBarDrateRaItem
import app.sidebar.SideBarFanPageItem
import app.sidebar.SideBarFrequentlyUsedItem
import app.sidebar.SideBarInfoModuleItem
import app.sidebar.SideBarItem
import app.sidebar.SideBarItemWrapper
import app.sidebar.SideBarLanguageItem
import app.sidebar.SideBarMemberBarcodeItem
import app.sidebar.SideBarRefereeItem
import app.sidebar.SideBarShareAppItem
import app.sidebar.SideBarStringResItem
import app.sidebar.SideBarTextItem
import subscriber.CompleteSubscriber

/**
 * Takes the repository that runs the sidebar queries and holds their disposables, a helper whose
 * coupon-badge-read flag gates the red coupon badge, and a LocationManager that is only asked
 * whether a location has been selected when choosing the empty-category message.
 */
class SidebarViewModel(
    private val sidebarRepository: SidebarRepositoryImpl,
    private val promotionSpHelper: PromotionSpHelper,
    private val pxPrefs: LocationManager
) : ViewModel() {

    /** The repository the side bar loads from (its referee load runs from the fragment). */
    val repository: SidebarRepositoryImpl get() = sidebarRepository


    /**
     * Each private or internal MutableLiveData is exposed through a read-only LiveData view of the
     * same object; loadingEvent, menuItems and refreshEvent are public in both forms.
     */
    internal val loadingFlag = MutableLiveData<Boolean?>()
    val loadingFlagLive: LiveData<Boolean?> = loadingFlag
    private val refereeInfo = MutableLiveData<IsHasRefereeInfo?>()
    val refereeInfoLive: LiveData<IsHasRefereeInfo?> = refereeInfo
    internal val switchFlag = MutableLiveData<Boolean>()
    val switchFlagLive: LiveData<Boolean> = switchFlag
    private val shortLinkLoading = MutableLiveData<Boolean>()
    val shortLinkLoadingLive: LiveData<Boolean> = shortLinkLoading
    private val closeEvent = MutableLiveData<ResultEvent<Boolean>>()
    val closeEventLive: LiveData<ResultEvent<Boolean>> = closeEvent
    internal val errorEvent = MutableLiveData<ResultEvent<Boolean>>()
    val errorEventLive: LiveData<ResultEvent<Boolean>> = errorEvent
    private val shortLink = MutableLiveData<String>()
    val shortLinkLive: LiveData<String> = shortLink
    val loadingEvent = MutableLiveData<ResultEvent<Boolean>>()
    val loadingEventLive: LiveData<ResultEvent<Boolean>> = loadingEvent
    /**
     * After buildSidebarItems has run this holds the same list object as sidebarItems, so later
     * inserts, removals and badge changes reach it without a new value being set; LiveData
     * observers are not notified of such in-place changes.
     */
    val menuItems = MutableLiveData<MutableList<SideBarItem>>()
    val menuItemsLive: LiveData<MutableList<SideBarItem>> = menuItems
    val refreshEvent = MutableLiveData<ResultEvent<Boolean>>()
    val refreshEventLive: LiveData<ResultEvent<Boolean>> = refreshEvent

    /**
     * Working list that the builders and remote callbacks write into. The frequently-used item is
     * added first, so inserting activity entries at index 1 keeps them below it.
     */
    private val sidebarItems: MutableList<SideBarItem> = mutableListOf()
    /**
     * Position where the category section goes. buildSidebarItems sets it to the list size when it
     * reaches the Category module, onActivities raises it by one for each item it inserts above
     * it, and reloadSidebar resets it to 0. Example: recorded as 5, then an activity list plus a
     * caption make it 7.
     */
    private var categoryInsertIndex = 0
    private val activityMenuState = ActivityMenuState()
    /**
     * Collects the category items from onCategories and the classified promotions from
     * onPromotions.
     */
    private var promotionGrouper = PromotionGrouper()
    /**
     * These defaults match the fallbacks in onCmsAttributes and are restored by reloadSidebar:
     * categories are shown, and custom links stay hidden until the CMS turns them on.
     */
    private var categoryMenuOn = true
    private var customLinkListOn = false
    /**
     * Only onCmsAttributes sets this. addCustomLinkItems reads it, but it is reached only when
     * customLinkListOn is true, and only onCmsAttributes sets that flag, so the read always comes
     * after initialisation.
     */
    private lateinit var cmsAttributes: CmsSidebarInfo.Attributes

    /**
     * Holds the activity menu settings so onActivities can read what onCmsAttributes stored;
     * activities are shown by default when the CMS sends no switch.
     */
    inner class ActivityMenuState {
        var activityEnabled = true
        var activityTitle: String? = null
        var activityCaption: String? = null
    }

    /**
     * Receives the parsed parts of the sidebar query from the repository pipeline and merges them
     * into sidebarItems in place. Its position arithmetic depends on buildSidebarItems having
     * already filled the list and set categoryInsertIndex.
     */
    private val sidebarApiListener = object : SidebarRepositoryImpl.SidebarApiListener {
        override fun onRefresh() {
            refreshEvent.value = ResultEvent(true)
        }

        override fun onCmsAttributes(cmsSidebarInfoAttr: CmsSidebarInfo.Attributes) {
            cmsAttributes = cmsSidebarInfoAttr
            // A missing switch counts as on for categories and activities but off for custom
            // links. The category flag is also saved in the CMS preferences under a fixed key.
            categoryMenuOn = cmsSidebarInfoAttr.categoryMenuSwitch?.isTurnOn ?: true
            customLinkListOn = cmsSidebarInfoAttr.customLinkListMenuSwitch?.isTurnOn ?: false
            activityMenuState.activityEnabled =
                cmsSidebarInfoAttr.activityMenuSwitch?.isTurnOn ?: true
            activityMenuState.activityTitle = cmsSidebarInfoAttr.activityMenu?.title
            activityMenuState.activityCaption = cmsSidebarInfoAttr.activityMenu?.caption
            PreferenceUtils.putBoolean(
                CmsConfig.getInstance().preferences,
                "com.torlanix.cms.preference.versionname",
                categoryMenuOn
            )
        }

        override fun onCategories(shopCategoryList: ArrayList<Category>) {
            // The shared presenter is created on first use, and reset() runs on it before this
            // response's category items are appended.
            if (ShippingCouponPresenter.instance == null) {
                ShippingCouponPresenter.instance = ShippingCouponPresenter(1)
            }
            val shippingCouponPresenter = ShippingCouponPresenter.instance!!
            shippingCouponPresenter.reset()
            // Each category is wrapped once, and the same item object goes to both the promotion
            // grouper and the presenter, so the displayed list and the grouped one share
            // instances.
            for (category in shopCategoryList) {
                val item = SideBarCategoryItem(category)
                promotionGrouper.addCategory(item)
                shippingCouponPresenter.categoryItems.add(item)
            }
            // Inserts start at the recorded category position, and index moves past each added
            // item so the custom links land right after. Example: categoryInsertIndex 3 with 4
            // categories puts the header at 3, the categories at 4 to 7, and the custom links from
            // 8.
            var index = categoryInsertIndex
            if (categoryMenuOn) {
                val sectionItem = SideBarCategorySection()
                sidebarItems.add(index++, sectionItem)
                if (shippingCouponPresenter.categoryItems.isEmpty()) {
                    val message: Int
                    // With no categories, the retail-store message is chosen only when retail
                    // store is enabled, the service type is RetailStore and no location is
                    // selected; every other empty case shows the generic empty message.
                    message =
                        if (AppSettings.StringResolver.isRetailStoreEnabled() && (PayTypeStore.getServiceType() == RetailStoreType.RetailStore && !pxPrefs.hasSelectedLocation())) {
                            StringRes2.sidebar_category_list_retail_store_not_support_message
                        } else {
                            StringRes2.sidebar_category_list_empty_message
                        }
                    sidebarItems.add(index++, SideBarStringResItem(message))
                } else {
                    sidebarItems.addAll(index, shippingCouponPresenter.categoryItems)
                    index += shippingCouponPresenter.categoryItems.size
                }
            }

            // Custom links are added even when the category menu is off; in that case they start
            // at categoryInsertIndex.
            if (customLinkListOn) {
                addCustomLinkItems(index)
            }
        }

        override fun onCategoriesEmpty() {
            if (ShippingCouponPresenter.instance == null) {
                ShippingCouponPresenter.instance = ShippingCouponPresenter(1)
            }
            val shippingCouponPresenter = ShippingCouponPresenter.instance!!
            // Steps past one header slot and past whatever category items the presenter still
            // holds from an earlier onCategories, since the presenter is not reset here. Example:
            // categoryInsertIndex 3 with 4 held items gives 8.
            val index =
                categoryInsertIndex + 1 + shippingCouponPresenter.categoryItems.size
            if (customLinkListOn) {
                addCustomLinkItems(index)
            }
        }

        override fun onActivities(activityListDatas: ArrayList<ActivityListData>) {
            // Nothing is inserted when the CMS switch is off or the list is empty.
            if (activityMenuState.activityEnabled && activityListDatas.size > 0) {
                val activityList = SideBarActivity(activityMenuState.activityTitle)
                for (activityListData in activityListDatas) {
                    // Each entry opens ActivityDetailActivity with its id under the "activityId"
                    // key; if the activity list has no nextList, the entry is dropped.
                    val bundle = Bundle()
                    bundle.putInt("activityId", activityListData.activityId)
                    val activityItem = SideBarDataItem(
                        activityListData.activityName,
                        0,
                        ActivityDetailActivity::class.java.name,
                        bundle
                    )
                    activityList.nextList?.add(activityItem) ?: continue
                }

                val caption = activityMenuState.activityCaption

                // Both inserts use index 1, so the caption ends up above the activity list,
                // directly under the frequently-used item. Each insert moves the category position
                // down by one.
                sidebarItems.add(1, activityList)
                categoryInsertIndex++

                if (!caption.isNullOrEmpty()) {
                    sidebarItems.add(1, SideBarTextItem(caption))
                    categoryInsertIndex++
                }
            }
        }

        override fun onPromotions(promotionList: ArrayList<Promotion>) {
            // Each promotion goes to the first group it matches, in this order: price discount,
            // quantity discount, free gift, then category discount only when its target type is
            // "Category". Promotions that match none are dropped.
            val grouper = promotionGrouper
            for (promotion in promotionList) {
                val conditionType = promotion.PromotionConditionType
                val discountType = promotion.PromotionConditionDiscountType
                val targetType = promotion.PromotionTargetType
                if (PromotionRules.isPriceDiscount(conditionType, discountType)) {
                    grouper.addPromotion(promotion, grouper.priceDiscountPromotions)
                } else if (PromotionRules.isQuantityDiscount(conditionType, discountType)) {
                    grouper.addPromotion(promotion, grouper.quantityDiscountPromotions)
                } else if (PromotionRules.isFreeGift(conditionType, discountType)) {
                    grouper.addPromotion(promotion, grouper.freeGiftPromotions)
                } else if (PromotionRules.isCategoryDiscount(conditionType, discountType) && targetType.equals("Category")) {
                    grouper.addPromotion(promotion, grouper.categoryPromotions)
                }
            }
        }

        override fun onLoadingFailed() {
            // A failed load emits the same close event that reloadSidebar emits.
            closeEvent.value = ResultEvent(true)
        }

        // The red badge is set only when the coupon badge has not been read and a newest coupon
        // exists. That coupon must also be enabled, have count_limit above both usage_limit and 0,
        // and pass isValid (the app was registered within its period). A null pick never sets it.
        override fun onCoupons(couponList: PhpCouponList) {
            val feed = couponList.feed
            val shouldShowRed: Boolean = if (!promotionSpHelper.isCouponBadgeRead()) {
                val couponHelper = ModuleRegistry.getInstance().getCouponHelper()
                val item = couponHelper.pickBest(ArrayList(feed))
                if (item != null && !(item.coupon.isEnabled && item.coupon.count_limit > item.coupon.usage_limit)) {
                    false
                } else if (item != null && item.coupon.count_limit > 0) {
                    couponHelper.isValid(item)
                } else {
                    false
                }
            } else {
                false
            }
            // The coupon entry is found by its navigateName in the current menu list, where
            // buildSidebarItems adds it only when coupons are enabled. Without that entry nothing
            // changes, and the badge is set in place without notifying observers.
            if (shouldShowRed) {
                // turn on red new badge to coupon
                val couponIndex = menuItems.value?.indexOfFirst { sideBarItem ->
                    "CouponListDestinationStore" == sideBarItem.navigateName
                } ?: -1

                if (couponIndex != -1) {
                    menuItems.value?.get(couponIndex)?.badge = "N"
                }
            }
        }

        override fun onEcoupons(ecouponList: ArrayList<ECouponDetail>) {
        }
    }

    /**
     * Inserts the custom-link title and then every first-level item, one after another starting at
     * index. Nothing is added when the list is missing or empty; when it has entries, the title,
     * its text and each entry must be non-null, or the !! throws.
     */
    private fun addCustomLinkItems(index: Int) {
        var i = index

        val customLinkList = cmsAttributes.customLinkListMenu
        if (customLinkList?.customSideBarFirstLevel != null && customLinkList.customSideBarFirstLevel.isNotEmpty()) {
            sidebarItems.add(i++, SideBarTextItem(customLinkList.title!!.text!!))
            repeat(customLinkList.customSideBarFirstLevel.size) { index ->
                sidebarItems.add(i++, CustomSideBarItem(customLinkList.customSideBarFirstLevel[index]!!))
            }
        }
    }

    /**
     * Asks whether the shop has referee information for this device id. Only a response whose
     * returnCode matches API0001 is published to refereeInfo; any other leaves it unchanged. The
     * subscription joins the repository's composite, so reloadSidebar disposes it.
     */
    fun loadRefereeInfo(isRequester: Boolean) {
        val repository = sidebarRepository
        val listener = object : SidebarRepositoryImpl.RefereeListener {
            override fun onReferee(isHasRefereeInfo: IsHasRefereeInfo) {
                if (ReturnCode2.API0001.toString() == isHasRefereeInfo.returnCode) {
                    refereeInfo.value = isHasRefereeInfo
                }
            }
        }
        val guid = IdManager().guid
        val disposableHolder = repository.disposableHolder
        val shopId = AppSettings.StringResolver.shopId
        val disposable = ApiCallExecutor.execute(
            TorlaNixApiClient.instance.webApiService.getIsHasReferee(shopId, guid, isRequester)
        ).subscribeWith(RefereeSubscriber(listener))
        disposableHolder.compositeDisposable.add(disposable)
    }

    /**
     * Publishes loading as true, awaits the short link, then publishes the link and loading as
     * false. Setting .value must happen on the main thread, so the calling coroutine has to run
     * there.
     */
    suspend fun createShortLink(url: String) {
        shortLinkLoading.value = true
        val parameters = DynamicLinkParameters(url, null, null)
        val deepLink = ShortLinkService.createLink(parameters)
        shortLink.value = deepLink
        shortLinkLoading.value = false
    }

    fun refreshSidebarData() {
        val repository = sidebarRepository
        val apisListener = sidebarApiListener
        // A new CMS version forces a query only while coupons are not yet loaded, and the same
        // flag asks the server for the CMS part.
        val isCmsUpdated = CmsConfig.getInstance().hasNewVersion() && !repository.couponLoaded
        val menuLoaded = repository.menuLoaded
        // Query again while any part is still missing or the CMS config has changed
        if (!(menuLoaded && repository.categoryLoaded && repository.promotionLoaded && repository.refereeLoaded && repository.toggleLoaded) || isCmsUpdated) {
            // Each need flag asks the query for just a part the repository has not yet marked
            // loaded. Example: with only categories missing, needCategory is true and the other
            // four are false.
            val needMenu = !menuLoaded
            val needReferee = !repository.refereeLoaded
            val needCategory = !repository.categoryLoaded
            val needPromotion = !repository.promotionLoaded
            val needToggle = !repository.toggleLoaded
            val serviceType = PayTypeStore.getServiceType().value
            val locationId = LocationManager.getInstance(AppContextHolder.getAppContext()).getLocationId()
            val flowable = TorlaNixApiClient.queryCdn(
                Android_getSidebarQuery(
                    AppSettings.StringResolver.shopId,
                    locationId,
                    serviceType,
                    needMenu,
                    needReferee,
                    needCategory,
                    isCmsUpdated,
                    needPromotion,
                    needToggle
                )
            )
            // The response passes through the mapper chain and then SidebarDataMapper, which gets
            // the repository and listener. The three SidebarResultConsumer instances differ only
            // in their mode argument: 0 for doOnError, 1 for each item and 2 for the error
            // handler.
            val dataFlowable = CdnQueryMapper.mapResponse(flowable)
                .map(ResultMapper(MenuMapper))
                .map(SidebarResponseMapper)
                .map(SidebarLocalDataMapper)
            val disposable = dataFlowable.map(SidebarDataMapper(repository, apisListener))
                .doOnError(SidebarResultConsumer(repository, apisListener, 0))
                .subscribe(
                    SidebarResultConsumer(repository, apisListener, 1),
                    SidebarResultConsumer(repository, apisListener, 2),
                    CompleteSubscriber(apisListener)
                )
            // Kept in the repository's composite so reloadSidebar can dispose it before
            // rebuilding.
            repository.disposableHolder.compositeDisposable.add(disposable)
        }

        // The referee toggle query runs on every call, even when every part is already loaded.
        val toggleRepository = sidebarRepository
        val toggleListener = object : SidebarRepositoryImpl.ToggleListener {
            override fun onToggle(isTurnOn: Boolean) {
                if (isTurnOn) {
                    // add referee to menu
                    var sideBarSize = 0
                    // At most one referee item is added, and later on-toggles leave the list
                    // alone.
                    val isAlreadyHasReferee = menuItems.value?.any { item ->
                        item is SideBarRefereeItem
                    } ?: false

                    if (!isAlreadyHasReferee) {
                        // The slot is counted back from the end: one less for the language item
                        // and for the currency item if present, then one more to step before
                        // Settings, which comes just ahead of them. Example: 20 items with both
                        // toggles gives index 17, directly above Settings.
                        sideBarSize += menuItems.value?.size ?: 0
                        val tagPosition = menuItems.value?.indexOfFirst { item ->
                            SwitchLangFragment::class.java.name == item.navigateName
                        } ?: -1

                        if (tagPosition != -1) {
                            sideBarSize -= 1
                        }

                        val tagPosition2 = menuItems.value?.indexOfFirst { item ->
                            SwitchCurrencyFragment::class.java.name == item.navigateName
                        } ?: -1

                        if (tagPosition2 != -1) {
                            sideBarSize -= 1
                        }

                        sideBarSize -= 1
                        menuItems.value?.add(sideBarSize, SideBarRefereeItem())
                    }
                } else {
                    // remove referee from menu
                    val tagPosition = menuItems.value?.indexOfFirst { item ->
                        item is SideBarRefereeItem
                    } ?: -1

                    // An off toggle removes only the first referee item found; if there is none,
                    // nothing happens.
                    if (tagPosition >= 0) {
                        menuItems.value?.removeAt(tagPosition)
                    }
                }
            }
        }
        val toggleFlowable = TorlaNixApiClient.queryCdn(
            Android_remoteConfig_getSidebarRefereeToggleQuery(AppSettings.StringResolver.shopId)
        )
        // ToggleSubscriber gets mode 0 for results and mode 1 for errors, and this disposable also
        // joins the repository's composite.
        val toggleDisposable = AsyncUtils.async(CdnQueryMapper.mapResponse(toggleFlowable))
            .map(ToggleMapper)
            .subscribe(ToggleSubscriber(toggleListener, 0), ToggleSubscriber(toggleListener, 1))
        toggleRepository.disposableHolder.compositeDisposable.add(toggleDisposable)
    }

    /**
     * Rebuilds the static skeleton from scratch. It appends sections in sidebarModules order, then
     * the invite, About and Settings entries, with the optional language and currency items last.
     * Remote data is not added here; the callbacks insert it later at the positions recorded now.
     * Returns the same list it sets as menuItems' value.
     */
    fun buildSidebarItems(switchLangOn: Boolean, switchCurrencyOn: Boolean): List<SideBarItem> {
        menuItems.value?.clear()
        sidebarItems.clear()
        sidebarItems.add(SideBarFrequentlyUsedItem())
        AppSettings.StringResolver.sidebarModules.forEach {
            when (it) {
                NewSidebarType.Category.name -> {
                    // Category only records its position here; onCategories inserts the section
                    // there once the query answers.
                    categoryInsertIndex = sidebarItems.size
                }
                NewSidebarType.InfoModule.name -> {
                    var infoSectionTitle = StringRes2.sidebar_section_recommendation
                    var infoSectionShowed = false
                    // The section title is inserted at the position recorded before the items, and
                    // only if at least one item was added, so it lands above them. Example: at
                    // size 4 with Article and Video enabled, the items go to 4 and 5, then the
                    // title goes in at 4 and shifts them to 5 and 6.
                    val infoSectionPosition = sidebarItems.size
                    ModuleRegistry.storageModule
                    if (AppSettings.StringResolver.isModuleEnabled(MemberModuleType.Article)) {
                        sidebarItems.add(
                            SideBarInfoModuleItem(ArticleType.Article)
                        )
                        infoSectionShowed = true
                    }
                    if (AppSettings.StringResolver.isModuleEnabled(MemberModuleType.Album)) {
                        sidebarItems.add(
                            SideBarInfoModuleItem(ArticleType.Album)
                        )
                        infoSectionShowed = true
                    }
                    if (AppSettings.StringResolver.isModuleEnabled(MemberModuleType.Video)) {
                        sidebarItems.add(
                            SideBarInfoModuleItem(ArticleType.Video)
                        )
                        infoSectionShowed = true
                    }
                    if (AppSettings.StringResolver.isModuleEnabled(MemberModuleType.FacebookPage)) {
                        val bundle = Bundle()
                        // The web variant passes a Facebook page URL built from the configured
                        // pageId; otherwise the native fan page fragment gets a true flag under
                        // "bundle.ismodifytitle".
                        if (AppSettings.StringResolver.isFanPageWebEnabled()) {
                            val fbPage = AppSettings.StringResolver.getPageInfo(MemberModuleType.FacebookPage)
                            bundle.putString("com.torlanix.extra.url", "https://www.facebook.com/" + fbPage?.pageId)
                            sidebarItems.add(
                                SideBarFanPageItem(FanPageWebFragment::class.java.name, bundle)
                            )
                        } else {
                            bundle.putBoolean("bundle.ismodifytitle", true)
                            sidebarItems.add(SideBarFanPageItem(FanPageFragment::class.java.name, bundle))
                        }
                        infoSectionShowed = true
                    }
                    if (infoSectionShowed) {
                        sidebarItems.add(infoSectionPosition, SideBarTextItem(infoSectionTitle))
                    }
                }
                NewSidebarType.RetailStore.name -> {
                    var storeSectionTitle = StringRes2.sidebar_section_store
                    var storeSectionTitleShowed = false
                    // Follows the same pattern as the info section: the store title is inserted
                    // above the store items only when at least one of them was added.
                    val storeSectionPosition = sidebarItems.size
                    if (AppSettings.StringResolver.isModuleEnabled(MemberModuleType.LocationWizard)) {
                        val rewardpointStartOption = Bundle()
                        // Opens the reward point list on tab 0, and is shown only when the
                        // LocationWizard module is enabled.
                        rewardpointStartOption.putInt("rewardpointFragment.tab.key", 0)
                        sidebarItems.add(
                            SideBarDataItem(
                                StringRes2.sidebar_item_rewardpoint, 0,
                                RewardPointListFragment::class.java.name, rewardpointStartOption
                            )
                        )
                        storeSectionTitleShowed = true
                    }
                    if (AppSettings.StringResolver.isCouponEnabled()) {
                        val couponStartOption = Bundle()
                        // This entry's navigateName is the string onCoupons searches for when it
                        // sets the red badge.
                        sidebarItems.add(
                            SideBarDataItem(
                                StringRes2.sidebar_item_couponlist, 0,
                                "CouponListDestinationStore", couponStartOption
                            )
                        )
                        storeSectionTitleShowed = true
                    }
                    if (AppSettings.StringResolver.hasPhysicalStore()) {
                        sidebarItems.add(
                            SideBarDataItem(
                                StringRes2.sidebar_item_physicalstore_info, 0,
                                O2OLocationListFragment::class.java.name, Bundle()
                            )
                        )
                        storeSectionTitleShowed = true
                    }
                    if (isBarcodeShown()) {
                        sidebarItems.add(
                            SideBarMemberBarcodeItem("BarcodeDialog", Bundle())
                        )
                        storeSectionTitleShowed = true
                    }
                    if (isInvoiceCarrierShown()) {
                        sidebarItems.add(
                            SideBarDrateRaItem("DrateRaDialog", Bundle())
                        )
                        storeSectionTitleShowed = true
                    }
                    if (storeSectionTitleShowed) {
                        sidebarItems.add(storeSectionPosition, SideBarTextItem(storeSectionTitle))
                    }
                }

            }
        }

        // The invite code section, when enabled, comes after all module sections and before the
        // About section.
        val inviteCodeSettings = InviteCodeSettings(AppContextHolder.getApplication())
        // Invite code item
        if (inviteCodeSettings.enabled) {
            sidebarItems.add(SideBarTextItem(StringRes2.invite_code_sidebar_entrance_section_title))
            sidebarItems.add(
                SideBarDataItem(
                    StringRes2.invite_code_sidebar_entrance_item_title,
                    0,
                    InviteCodeFragment::class.java.name,
                    Bundle()
                )
            )
        }


        sidebarItems.add(SideBarTextItem(StringRes2.sidebar_section_about))

        sidebarItems.add(SideBarShareAppItem("ShareDialog", Bundle()))
        sidebarItems.add(
            SideBarDataItem(
                StringRes2.sidebar_badges_qrcode, 0,
                "ShareWithBadge", Bundle()
            )
        )
        sidebarItems.add(
            SideBarDataItem(
                StringRes2.sidebar_item_aboutus, 0,
                ShopInformationTabFragment::class.java.name, Bundle()
            )
        )
        sidebarItems.add(SideBarAddLineItem())
        sidebarItems.add(
            SideBarDataItem(
                StringRes2.sidebar_item_settings, 0,
                SettingsFragment::class.java.name, Bundle()
            )
        )

        // Language and then currency are the last items, which the referee toggle's index
        // arithmetic relies on.
        if (switchLangOn) {
            // add switch language toggle to menu
            sidebarItems.add(SideBarLanguageItem(SwitchLangFragment::class.java.name))
        }
        if (switchCurrencyOn) {
            // add switch currency toggle to menu
            sidebarItems.add(CurrencyItem(SwitchCurrencyFragment::class.java.name))
        }

        // Shares the list object rather than a copy, so later in-place edits through either
        // reference change the same list.
        menuItems.value = sidebarItems
        return sidebarItems
    }

    /**
     * Requires barcode to be enabled, plus either the force flag or a store name that is non-blank
     * and not the literal text "null".
     */
    internal fun isBarcodeShown(): Boolean =
        AppSettings.StringResolver.isBarcodeEnabled()
                && (AppSettings.StringResolver.isForceEnabled || AppSettings.StringResolver.getStoreName().isNotBlank() && AppSettings.StringResolver.getStoreName() != "null")

    /**
     * Only the Tw store region shows the invoice carrier item.
     */
    internal fun isInvoiceCarrierShown(): Boolean =
        StoreRegion.from(AppSettings.StringResolver.getRegion()) == StoreRegion.Tw


    /**
     * Order matters here. Pending subscriptions are disposed before the list is cleared and
     * rebuilt, so their results stop arriving, and the flags are reset so refreshSidebarData
     * requests every part again. The loading and close events are both emitted before the rebuild.
     */
    fun reloadSidebar(switchLangOn: Boolean, switchCurrencyOn: Boolean) {
        SessionState.clear()
        loadingEvent.value = ResultEvent(true)
        closeEvent.value = ResultEvent(true)
        sidebarItems.clear()
        resetSidebarFlags()
        sidebarRepository.disposableHolder.compositeDisposable.clear()
        // Restores the field defaults, which the next CMS attributes set again.
        categoryMenuOn = true
        customLinkListOn = false
        categoryInsertIndex = 0
        buildSidebarItems(switchLangOn, switchCurrencyOn)
        refreshSidebarData()
    }

    /**
     * Marks every part as not loaded and zeroes the category paging counters, so the next
     * refreshSidebarData query asks for all parts. Clearing couponLoaded also lets a new CMS
     * version count again.
     */
    fun resetSidebarFlags() {
        sidebarRepository.apply {
            menuLoaded = false
            refereeLoaded = false
            categoryLoaded = false
            couponLoaded = false
            promotionLoaded = false
            toggleLoaded = false
            categoryPage = 0
            categoryPageSize = 0
        }
    }

    /**
     * Expands a parent only when its expend flag is exactly false. True, null, or a null menu list
     * leave everything unchanged, and a position outside the list throws. Children go directly
     * below the parent in order. Example: a parent at 3 with two children inserts them at 4 and 5.
     */
    fun expandChildren(fatherPosition: Int, childList: List<SideBarItem>, menuType: Int) {
        if (menuItems.value?.get(fatherPosition)?.expend == false) {
            menuItems.value?.get(fatherPosition)?.expend = true
            val index = fatherPosition + 1
            childList.forEachIndexed { sonPosition, sideBarItems ->
                when (menuType) {
                    10 -> {
                        menuItems.value?.add(
                            sonPosition + index, SideBarItemWrapper(sideBarItems, 0))
                    }
                    18 -> {
                        menuItems.value?.add(
                            sonPosition + index, CustomSideBarPageItem(sideBarItems))
                    }
                    19 -> {
                        menuItems.value?.add(
                            sonPosition + index, CustomSideBarLinkItem(sideBarItems))
                    }
                    else -> {
                        menuItems.value?.add(
                            sonPosition + index, SideBarItemWrapper(sideBarItems))
                    }
                }
            }
        }
    }
}
