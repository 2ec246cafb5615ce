/*
 * Builds a bottom navigation bar from page data, rendering each section as an equal-width item. In
 * the BottomBarCenterPop layout, the middle item of an odd count can also be shown as a separate
 * pop-out image. The view model is shared per ViewModelStoreOwner; a collector is launched in its
 * scope at construction, and from onCreate pageData is observed through BottomNavObserver.
 * bindPageData rebuilds the items and then restores the highlighted icon from an action string
 * kept in shared preferences. setCurrentActionByPage moves that highlight later, and
 * trackBarIconClick reports bar icon clicks to analytics.
 */
package com.torlanix.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUILayoutType
import app.analytics.AnalyticsTracker
import app.badge.CustomUIRepo
import app.badge.CustomUiUseCase
import app.badge.CustomUIRenderEngine
import app.badge.NavigationHandler
import app.badge.ViewModelFactory
import app.customui.viewmodel.BottomNavigationViewModel
import app.customui.viewmodel.NavigationClickListener
import app.customui.viewmodel.NavigationIconClickListener
import app.customui.viewmodel.NavigationPageDataCollector
import app.customui.viewmodel.NoOpCallback
import app.resources.DrawableIds
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import app.fragment.ClickBinder
import app.fragment.ImageLoader
import app.viewmodel.BottomNavObserver
import kotlinx.coroutines.launch
import app.util.StringUtils
import app.customview.BottomNavIconView

class NyBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LifecycleLinearLayout(context, attrs) {

    /**
     * Created on first access through the getters below, so constructing the view builds neither
     * object.
     */
    private val renderEngineLazy = lazy { CustomUIRenderEngine(context) }
    private val navControllerLazy = lazy { NavigationHandler(context) }

    companion object {
        @JvmStatic
        fun getNavControllerFor(view: NyBottomNavigationView): NavigationHandler {
            return view.navController
        }
    }

    private val customUIRenderEngine: CustomUIRenderEngine
        get() = renderEngineLazy.value
    private val navController: NavigationHandler
        get() = navControllerLazy.value

    private var itemContainer: LinearLayout
    private var centerPopItem: ImageView

    /**
     * Declared before init, so it exists when init launches the collector. A context that is not a
     * ViewModelStoreOwner fails construction with ClassCastException.
     */
    val viewModel: BottomNavigationViewModel = run {
        val owner: ViewModelStoreOwner = context as? ViewModelStoreOwner
            ?: throw ClassCastException("${NyBottomNavigationView::class.java.name}: view context type is not ViewModelStoreOwner")
        val viewModel = ViewModelProvider(
            owner,
            ViewModelFactory(CustomUiUseCase(CustomUIRepo(context)))
        ).get<BottomNavigationViewModel>(BottomNavigationViewModel::class.java)
        viewModel
    }

    init {
        inflate(context, LayoutIds.custom_ui_bottom_navigation_view, this)
        itemContainer = findViewById(ViewIds.bottom_navigation_view_item_container)
        centerPopItem = findViewById(ViewIds.bottom_navigation_view_center_pop_item)

        viewModel.viewModelScope.launch {
            NavigationPageDataCollector(
                viewModel = viewModel,
                logErrors = true
            ).collect()
        }

        (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * A null color leaves the background unchanged. A string that Color.parseColor cannot read
     * throws IllegalArgumentException.
     */
    fun setBackGroundColor(color: String?) {
        color?.let {
            itemContainer.setBackgroundColor(Color.parseColor(it))
        }
    }
    /**
     * Returns one entry per section of the current pageData value, in section order, using
     * NavigationAction.None where a section has no action. With no page data or no sections, the
     * list is empty.
     */
    fun getIconsAction(): List<NavigationAction> {
        val actions = mutableListOf<NavigationAction>()
        viewModel.pageData.value?.sections?.forEach { sectionData ->
            val action = sectionData.sectionBaseInfo.action
            if (action == null) {
                actions.add(NavigationAction.None)
            } else {
                actions.add(action)
            }
        }
        return actions
    }

    /**
     * Every BottomNavIconView child is cleared before activating, so only icons matching the new
     * action end up highlighted. Children of other types are left alone.
     */
    fun setCurrentActionByPage(action: NavigationAction) {
        itemContainer.children.forEach { view ->
            if (view is BottomNavIconView) {
                view.setIconActive(false)
            }
        }
        setCurrentActiveIcon(action)
    }

    /**
     * Every icon whose action equals the given one is activated, so duplicate actions highlight
     * several icons. No match leaves all icons inactive.
     */
    private fun setCurrentActiveIcon(action: NavigationAction) {

        itemContainer.children.forEach { view ->
            if (view is BottomNavIconView) {
                if (view.action == action) {
                    view.setIconActive(true)

                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModel.pageData.observe(owner, BottomNavObserver(this))
    }

    fun bindPageData(pageData: CustomUIPageDataWrapper?) {

        pageData?.let {
            setBackGroundColor(pageData.pageAttribute?.backgroundColor)
        }

        pageData?.let { data ->
            val sections = data.sections
            val layoutType = data.layoutType
            val iconSize = sections.size
            // Rebuilding starts from an empty container with the pop item hidden, so nothing from
            // a previous bind remains.
            itemContainer.removeAllViews()
            centerPopItem.visibility = View.GONE
            // Only an odd number of icons has a middle one that can pop out
            val centerInfo = when (iconSize) {
                // Center index examples: 0 sections give -1 (none), 1 gives 0, an even count such
                // as 4 gives -1, and 5 gives 5 / 2 = 2.
                0 -> -1
                1 -> 0
                else -> if (iconSize % 2 == 0) -1 else (iconSize / 2)
            }
            // The index counts sections, not added views, so a section the engine fails to render
            // still shifts the center position.
            sections.forEachIndexed { index, sectionData ->
                customUIRenderEngine.render(sectionData)?.let { renderedView ->
                    ClickBinder.bind(renderedView, 1000, NavigationClickListener(sectionData, this))
                    itemContainer.addView(renderedView, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
                    if (
                        index == centerInfo &&
                        layoutType == CustomUILayoutType.BottomBarCenterPop
                    ) {
                        val centerPopIconUrl = sectionData.sectionBaseInfo.customIcon?.normalUrl ?: ""
                        // The pop item is shown only for a non-empty icon URL on a
                        // BottomNavIconView. Otherwise the center item renders normally and the
                        // pop item stays hidden.
                        if (!StringUtils.isNullOrEmpty(centerPopIconUrl) && renderedView is BottomNavIconView) {
                            // The center item's own state is cleared, and a click on the pop image
                            // is bound through NavigationIconClickListener for the same section.
                            renderedView.clearState()
                            centerPopItem.visibility = View.VISIBLE
                            ImageLoader.with(centerPopItem.context)
                                .load(
                                    centerPopIconUrl,
                                    centerPopItem,
                                    DrawableIds.icon_custom_ui_error,
                                    NoOpCallback()
                                )
                            ClickBinder.bind(centerPopItem, 1000, NavigationIconClickListener(sectionData, this, centerPopItem))
                        }
                    }

                    // Known actions get a localized accessibility label, with two actions each
                    // sharing the cart label and the search label. Any other action, including a
                    // null one, gets an empty description.
                    renderedView.contentDescription = when (sectionData.sectionBaseInfo.action) {
                        NavigationAction.NavToHome -> renderedView.context.getString(StringRes2.content_des_bottom_navi_home)
                        NavigationAction.NavToFavorite -> renderedView.context.getString(StringRes2.content_des_bottom_navi_favorite)
                        NavigationAction.NavToCart, NavigationAction.NavToShoppingCart -> renderedView.context.getString(StringRes2.content_des_bottom_navi_cart)
                        NavigationAction.NavToSearch, NavigationAction.NavToSearchPage -> renderedView.context.getString(StringRes2.content_des_bottom_navi_search)
                        NavigationAction.NavToMember -> renderedView.context.getString(StringRes2.content_des_bottom_navi_member)
                        else -> ""
                    }

                }
            }
            // The highlight is restored only after every item exists. When nothing is stored, the
            // saved action string defaults to NavToHome's value.
            val previousSelectedIconString = context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
                .getString("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON", NavigationAction.NavToHome.value)


            setCurrentActionByPage(NavigationAction.from(previousSelectedIconString))
        }
    }

    /**
     * Sends the tab bar event for bar icons only, labelled with the analytics label for the action
     * or else the custom name text. Other section types are ignored.
     */
    fun trackBarIconClick(wrapper: CustomUISectionWrapper) {
        when (wrapper) {
            is CustomUIBarIconData -> {
                val analyticsLabel: String? = navController.getAnalyticsLabel(wrapper.action)
                AnalyticsTracker.getInstance().sendEvent(
                    context.getString(StringRes2.fa_tab_bar),
                    null,
                    analyticsLabel ?: wrapper.customName?.text,
                    context.getString(StringRes2.fa_home),
                    null,
                    wrapper.actionMeta?.url
                )
            }

            else -> {}
        }
    }

}
